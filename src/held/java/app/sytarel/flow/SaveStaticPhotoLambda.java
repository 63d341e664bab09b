/*
 * Suspend lambda applied to each StaticPhotoResourceItem. create stores the item in resource on a
 * new instance, and the body marks that photo's id as FILEPATH in the StaticPhotoStore held by the
 * repository's settings.
 */
package app.sytarel.flow;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import photo.StaticPhotoCaptureState;
import photo.StaticPhotoResourceItem;

import com.valviren.kmp.sytarel.data.dtos.StaticPhotoResourceDTO;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import store.StaticPhotoStore;

public final class SaveStaticPhotoLambda extends SuspendLambda implements Function2
{
    public final CaptureMonitor repository;
    public Object resource;

    public SaveStaticPhotoLambda(final CaptureMonitor repository, final Continuation continuation) {
        super(2, (Continuation<Object>)continuation);
        this.repository = repository;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        final SaveStaticPhotoLambda saveStaticPhotoLambda = new SaveStaticPhotoLambda(this.repository, continuation);
        // resource stays unset on the instance invoke is called on; only the new copy runs the
        // body.
        saveStaticPhotoLambda.resource = o;
        return saveStaticPhotoLambda;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // An argument that is not a StaticPhotoResourceItem fails with ClassCastException here,
        // before any instance is created.
        final SaveStaticPhotoLambda saveStaticPhotoLambda = (SaveStaticPhotoLambda)this.create((StaticPhotoResourceItem)o, (Continuation)o2);
        final Unit unit = Unit.INSTANCE;
        saveStaticPhotoLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // The body never suspends. The item must also be a StaticPhotoResourceDTO and settings a
        // StaticPhotoStore, or the casts on the update fail.
        final Object coroutine_SUSPENDED = Lq.a_2.COROUTINE_SUSPENDED;
        android.support.v4.media.session.f_2.R(o);
        ((StaticPhotoStore)this.repository.settings).updatePhotoStatus(((StaticPhotoResourceDTO)(StaticPhotoResourceItem)this.resource).id, StaticPhotoCaptureState.FILEPATH);
        return Unit.INSTANCE;
    }
}
