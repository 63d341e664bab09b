/*
 * A coroutine body that sends one analytics event. It asks the factory's mapper to turn the event
 * and its parameters into a payload, then passes the payload to the factory's event sink. invoke
 * creates a fresh copy bound to the given continuation and runs it at once, since the body never
 * suspends.
 */
package app.payment6;

import app.coroutines2.SuspendLambda;

import camera.support.ListUtils;

import analytics.EventSink;

import intrinsics.CoroutineSingletons;

import android.support.v4.media.session.f_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class EventEmitCoroutine extends SuspendLambda implements Function2 {

    public final CompanionFactory companionFactory;
    public final ListUtils event;

    public EventEmitCoroutine(CompanionFactory companionFactory, ListUtils listUtils, Continuation continuation) {
        super(2, continuation);
        this.companionFactory = companionFactory;
        this.event = listUtils;
    }

    /**
     * create copies the captured factory and event into a new instance for each launch, so one
     * launch never shares state with another.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EventEmitCoroutine(this.companionFactory, this.event, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        EventEmitCoroutine eventEmitCoroutine = (EventEmitCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        eventEmitCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        f_2.R(obj);
        CompanionFactory companionFactory = this.companionFactory;
        EventSink eventSink = companionFactory.eventSink;
        ListUtils listUtils = this.event;
        // The event supplies its own parameters, so for a PaymentEvent the payload is built from
        // an empty map.
        eventSink.send(companionFactory.eventMapper.toPayload(listUtils, listUtils.getEventParams()));
        return Unit.INSTANCE;
    }
}
