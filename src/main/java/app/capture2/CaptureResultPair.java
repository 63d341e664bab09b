package app.capture2;

import app.contract.Contract;

import app.contract.ContractSource;

/**
 * Pairs a contract with its source and holds no behavior.
 */
public final class CaptureResultPair {
  public final Contract session;

  public final ContractSource payload;

  public CaptureResultPair(Contract contract, ContractSource contractSource) {
    this.session = contract;
    this.payload = contractSource;
  }
}
