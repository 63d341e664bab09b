/*
 * Adds nothing to StoredDataCleaner; it only gives that contract a second type name.
 */
package app.contract;

import app.core.crypto.StoredDataCleaner;

public interface ContractSource
extends StoredDataCleaner {
}
