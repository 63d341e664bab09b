/*
 * Sends a Bundle across a binder in one synchronous call and returns the int from the reply,
 * recycling both parcels whether or not the call throws.
 */
package receiver;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ReceiverProxy implements ReceiverInterface {
    public IBinder remote;

    public int sendBundle(Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        int result;
        try {
            data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
            // The bundle must be non-null, since writeToParcel is called on it directly.
            data.writeInt(1); // write true to signal bundle is present
            // write bundle to data
            bundle.writeToParcel(data, 0);

            if(!remote.transact(1, data, reply, 0)) {
                int code = ReceiverStub.transactionCode;
            }

            // Rethrows any exception the remote side wrote before the int result is read.
            reply.readException();
            result = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
