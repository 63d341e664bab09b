/*
 * Resumes a suspended saveConnectInfo call on the repository held in source, storing the resume
 * value and re-entering the method with a null argument and this continuation.
 */
package app.connectcode;

import app.coroutines.CoroutineSingletons;
import app.results.Result;

import com.valviren.kmp.connectcode.data.dtos.ConnectInfoDTO;

import app.coroutines2.Continuation2;

public final class ConnectInfoContinuation extends Continuation2 {
    public ConnectCodeRepository service;
    public ConnectInfoDTO connectInfo;
    public final ConnectCodeRepository source;
    public Object result;
    public int label;

    public ConnectInfoContinuation(ConnectCodeRepository connectCodeRepository, Continuation2 continuation) {
        super(continuation);
        this.source = connectCodeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added and the lower label bits survive, e.g. 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        Object objSaveConnectInfo = this.source.saveConnectInfo(null, this);
        // The suspend marker passes through unchanged, so the caller keeps waiting; any other
        // value is wrapped in a Result.
        return objSaveConnectInfo == CoroutineSingletons.COROUTINE_SUSPENDED ? objSaveConnectInfo : new Result(objSaveConnectInfo);
    }
}
