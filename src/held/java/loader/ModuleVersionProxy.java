/*
 * Binder proxy whose two methods send an identical request of wrapper, module name, version and
 * second wrapper, and read back an IModule from the reply's strong binder via
 * ObjectWrapper.asInterface.
 */
package loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import wrappers.IModule;
import wrappers.ObjectWrapper;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

public final class ModuleVersionProxy extends zza {
    public ModuleVersionProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }

    public final IModule loadModuleSelected(ObjectWrapper objectWrapper, String moduleName, int version, ObjectWrapper otherWrapper) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, objectWrapper);
        data.writeString(moduleName);
        data.writeInt(version);
        zzc.zze(data, otherWrapper);
        // Uses code 2; loadModuleRemote differs only in sending code 3.
        Parcel reply = zzB(2, data);
        IModule module = ObjectWrapper.asInterface(reply.readStrongBinder());
        // The reply is recycled after the binder is extracted, so nothing may be read from it
        // afterwards.
        reply.recycle();
        return module;
    }

    public final IModule loadModuleRemote(ObjectWrapper objectWrapper, String moduleName, int version, ObjectWrapper otherWrapper) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, objectWrapper);
        data.writeString(moduleName);
        data.writeInt(version);
        zzc.zze(data, otherWrapper);
        Parcel reply = zzB(3, data);
        IModule module = ObjectWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return module;
    }
}
