/*
 * Audio loader whose fetch opens a coroutine scope and runs a ViolationFlowStarter in it, passing
 * the given DispatchFunction along. The shared timer field is started and cleared by
 * ViolationTimerAction, which reports elapsed times through that function.
 */
package app.feature.speaking;

import app.source.AudioLoader;

import app.contract.ContractSource;

import app.upload.DispatchFunction;

import engine.MonitorStarter;

import timing.Instant2;

import kotlinx.coroutines.CoroutineScopeKt;

public final class CorrectViolationRunner implements AudioLoader {
    // Start of the running timer, null while stopped
    public Instant2 timer;
    public final ContractSource source;

    public CorrectViolationRunner(ContractSource contractSource0) {
        this.source = contractSource0;
    }

    @Override
    public final Object fetch(DispatchFunction e, MonitorStarter continuation0) {
        return CoroutineScopeKt.coroutineScope(new ViolationFlowStarter(this, e, null), continuation0);
    }
}
