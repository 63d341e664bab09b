/*
 * Client-side binder proxy whose four methods follow the same sequence: they pack arguments into a
 * request parcel, send it under a method-specific transaction code, and turn the reply's strong
 * binder back into an IModule through ObjectWrapper.asInterface. The methods differ only in the
 * code used and in their trailing arguments. The receiving side reads fields in the order they
 * were written, so the order of writes in each method must stay as it is.
 */
package loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import wrappers.IModule;
import wrappers.ObjectWrapper;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

public final class ModuleLoaderProxy extends zza {
    public ModuleLoaderProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }

    public final IModule loadModule(ObjectWrapper objectWrapper, String moduleName, int version) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, objectWrapper);
        data.writeString(moduleName);
        data.writeInt(version);
        // Sends under code 2; the reply parcel is recycled only after the binder has been read
        // from it.
        Parcel reply = zzB(2, data);
        IModule module = ObjectWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return module;
    }

    public final IModule loadModuleLocal(ObjectWrapper objectWrapper, String moduleName, int version) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, objectWrapper);
        data.writeString(moduleName);
        data.writeInt(version);
        // Same payload as loadModule but sent under code 4.
        Parcel reply = zzB(4, data);
        IModule module = ObjectWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return module;
    }

    public final IModule loadModuleWithFallback(ObjectWrapper objectWrapper, String moduleName, int version, ObjectWrapper fallbackWrapper) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, objectWrapper);
        data.writeString(moduleName);
        data.writeInt(version);
        // The second wrapper goes last, after the version.
        zzc.zze(data, fallbackWrapper);
        Parcel reply = zzB(8, data);
        IModule module = ObjectWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return module;
    }

    public final IModule loadModuleWithTimeout(ObjectWrapper objectWrapper, String moduleName, boolean flag, long timeout) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, objectWrapper);
        data.writeString(moduleName);
        // The boolean travels as an int, so true is written as 1 and false as 0, followed by the
        // timeout as a long.
        data.writeInt(flag ? 1 : 0);
        data.writeLong(timeout);
        Parcel reply = zzB(7, data);
        IModule module = ObjectWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return module;
    }
}
