/*
 * Client-side binder proxy for the measurement service. Each method writes its arguments into a
 * Parcel in a fixed order and passes it to an inherited helper along with its own integer code,
 * and no two methods share a code. Methods that return data read a string, byte array, parcelable
 * or typed list from the reply Parcel, then recycle the reply before returning. Methods that
 * return void send through the other helper and read no reply. The binder and the interface
 * descriptor go to the superclass, and every call depends on them.
 */
package app.analytics3;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzbu;
import com.google.android.gms.internal.measurement.zzbw;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends zzbu implements MeasurementService {
    public MeasurementServiceProxy(final IBinder binder) {
        // The descriptor is handed to the superclass together with the binder, and the calls below
        // are built on both.
        super(binder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final void logEvent(final EventParcel event, final RequestInfo appInfo) throws RemoteException {
        // The event is written before appInfo. Parcel data is read back in the order it was
        // written, so swapping these writes would misalign what the service reads.
        final Parcel parcel = this.a_();
        zzbw.zza(parcel, event);
        zzbw.zza(parcel, appInfo);
        // No reply is read here. A RemoteException from the call reaches the caller, as the
        // signature declares.
        this.zzb(1, parcel);
    }

    @Override
    public final void setUserAttribute(final UserAttributeParcel userAttribute, final RequestInfo appInfo)
            throws RemoteException {
        final Parcel parcel = this.a_();
        zzbw.zza(parcel, userAttribute);
        zzbw.zza(parcel, appInfo);
        this.zzb(2, parcel);
    }

    @Override
    public final void registerApp(final RequestInfo appInfo) throws RemoteException {
        final Parcel parcel = this.a_();
        zzbw.zza(parcel, appInfo);
        this.zzb(4, parcel);
    }

    @Override
    public final void clearData(final RequestInfo appInfo) throws RemoteException {
        final Parcel parcel = this.a_();
        zzbw.zza(parcel, appInfo);
        this.zzb(6, parcel);
    }

    @Override
    public final UserAttributeResult fetchAppMetadata(final RequestInfo appInfo) throws RemoteException {
        final Parcel parcel = this.a_();
        zzbw.zza(parcel, appInfo);
        final Parcel result = this.zza(21, parcel);
        // The result is decoded through UserAttributeResult.CREATOR before the reply is recycled,
        // so the returned object does not depend on the recycled Parcel.
        final UserAttributeResult item = zzbw.zza(result, UserAttributeResult.CREATOR);
        result.recycle();
        return item;
    }

    @Override
    public final void setSessionTimestamp(final long sessionTimestamp, final String packageName, final String gmpAppId,
            final String appInstanceId) {
        // This override does not declare RemoteException, so any throwable raised while building
        // or sending the parcel is passed to rethrow. Callers receive the original exception
        // unwrapped, including checked ones.
        try {
            final Parcel parcel = this.a_();
            // Fields go straight into the Parcel: the long first, then the three strings in
            // parameter order.
            parcel.writeLong(sessionTimestamp);
            parcel.writeString(packageName);
            parcel.writeString(gmpAppId);
            parcel.writeString(appInstanceId);
            this.zzb(10, parcel);
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final String getAppInstanceId(final RequestInfo appInfo) throws RemoteException {
        final Parcel parcel = this.a_();
        zzbw.zza(parcel, appInfo);
        final Parcel result = this.zza(11, parcel);
        // The string is copied out before the reply is recycled. It is null if the service wrote
        // null.
        final String string = result.readString();
        result.recycle();
        return string;
    }

    @Override
    public final List getUserAttributes(final String packageName, final String name,
            final boolean crashAnalyticsEnabled, final RequestInfo appInfo) throws RemoteException {
        final Parcel parcel = this.a_();
        parcel.writeString(packageName);
        parcel.writeString(name);
        // The boolean sits between the two strings and appInfo, and that is the order the service
        // must read them in.
        zzbw.zza(parcel, crashAnalyticsEnabled);
        zzbw.zza(parcel, appInfo);
        final Parcel result = this.zza(14, parcel);
        // The typed list is built from the reply through UserAttributeParcel.CREATOR and returned
        // as a raw List.
        final ArrayList typedArrayList = result.createTypedArrayList(UserAttributeParcel.CREATOR);
        result.recycle();
        return typedArrayList;
    }

    @Override
    public final List getUserAttributesByOrigin(final String androidId, final String applicationId, final String origin,
            final boolean isTest) throws RemoteException {
        final Parcel parcel = this.a_();
        parcel.writeString(null);
        parcel.writeString(applicationId);
        parcel.writeString(origin);
        // No RequestInfo is written for this call, unlike getUserAttributes. The boolean is the
        // last value sent.
        zzbw.zza(parcel, isTest);
        final Parcel result = this.zza(15, parcel);
        final ArrayList typedArrayList = result.createTypedArrayList(UserAttributeParcel.CREATOR);
        result.recycle();
        return typedArrayList;
    }

    @Override
    public final List getConditionalProperties(final String packageName, final String reason, final RequestInfo appInfo)
            throws RemoteException {
        final Parcel parcel = this.a_();
        parcel.writeString(packageName);
        parcel.writeString(reason);
        zzbw.zza(parcel, appInfo);
        final Parcel result = this.zza(16, parcel);
        final ArrayList typedArrayList = result.createTypedArrayList(ConditionalProperty.CREATOR);
        result.recycle();
        return typedArrayList;
    }

    @Override
    public final List queryConditionalProperties(final String packageName, final String reason, final String appId)
            throws RemoteException {
        final Parcel parcel = this.a_();
        // Only three strings make up this request, and no RequestInfo is sent.
        parcel.writeString(null);
        parcel.writeString(reason);
        parcel.writeString(appId);
        final Parcel result = this.zza(17, parcel);
        final ArrayList typedArrayList = result.createTypedArrayList(ConditionalProperty.CREATOR);
        result.recycle();
        return typedArrayList;
    }

    @Override
    public final void unregisterApp(final RequestInfo appInfo) throws RemoteException {
        final Parcel parcel = this.a_();
        zzbw.zza(parcel, appInfo);
        this.zzb(18, parcel);
    }

    @Override
    public final void resetAppData(final RequestInfo appInfo) throws RemoteException {
        final Parcel parcel = this.a_();
        zzbw.zza(parcel, appInfo);
        this.zzb(20, parcel);
    }

    @Override
    public final void setDefaultEventParameters(final Bundle defaultEventParameters, final RequestInfo appInfo)
            throws RemoteException {
        final Parcel parcel = this.a_();
        zzbw.zza(parcel, defaultEventParameters);
        zzbw.zza(parcel, appInfo);
        // Code 19 is used here while resetAppData above uses 20, so codes do not follow the order
        // of methods in this file.
        this.zzb(19, parcel);
    }

    @Override
    public final List queryEventLogs(final Bundle params, final RequestInfo appInfo) throws RemoteException {
        final Parcel parcel = this.a_();
        // Here appInfo is written before params, the reverse of logEvent and
        // setDefaultEventParameters. The receiving side has to read them in this order.
        zzbw.zza(parcel, appInfo);
        zzbw.zza(parcel, params);
        final Parcel result = this.zza(24, parcel);
        final ArrayList typedArrayList = result.createTypedArrayList(LogEvent.CREATOR);
        result.recycle();
        return typedArrayList;
    }

    @Override
    public final void uploadPendingData(final RequestInfo appInfo) throws RemoteException {
        final Parcel parcel = this.a_();
        zzbw.zza(parcel, appInfo);
        this.zzb(25, parcel);
    }

    @Override
    public final void resetInstanceId(final RequestInfo appInfo) throws RemoteException {
        final Parcel parcel = this.a_();
        zzbw.zza(parcel, appInfo);
        this.zzb(26, parcel);
    }

    @Override
    public final void createConditionalProperty(final ConditionalProperty conditionalProperty,
            final RequestInfo appInfo) throws RemoteException {
        final Parcel parcel = this.a_();
        zzbw.zza(parcel, conditionalProperty);
        zzbw.zza(parcel, appInfo);
        this.zzb(12, parcel);
    }

    @Override
    public final byte[] computeEventBytes(final EventParcel event, final String callingPackage) throws RemoteException {
        final Parcel parcel = this.a_();
        zzbw.zza(parcel, event);
        // The calling package is written as a plain string after the event. The reply carries a
        // byte array, which is copied out before recycling.
        parcel.writeString(callingPackage);
        final Parcel result = this.zza(9, parcel);
        final byte[] byteArray = result.createByteArray();
        result.recycle();
        return byteArray;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // Generic casts are erased, so this cast does nothing at runtime and the original
        // throwable escapes as it is. The RuntimeException return type only lets callers write
        // throw rethrow(...), and this method never returns normally.
        throw (T) thrown;
    }
}
