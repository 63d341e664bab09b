/*
 * Reduces a flow of Preferences to the string each holds under one key: collecting wraps the
 * caller's collector in a PreferenceValueCollector and collects the upstream through it.
 */
package app.flow.filter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * PreferenceFlow's variant 0: the upstream preferences, each reduced to the value of one key
 * through PreferenceValueCollector.
 */
public final class PreferenceValueFlow implements Flow<String> {
    public final Flow upstream;
    public final String key;

    public PreferenceValueFlow(Flow flow, String str) {
        this.upstream = flow;
        this.key = str;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Flow flow = this.upstream;
        // A fresh collector per collection, so each collection emits to its own downstream.
        PreferenceValueCollector collector = new PreferenceValueCollector(flowCollector, this.key);
        Object obj = flow.collect(collector, continuation);
        CoroutineSingletons intrinsics = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The suspended marker is returned as is so the caller suspends; any finished result
        // becomes Unit.
        return obj == intrinsics ? obj : Unit.INSTANCE;
    }
}
