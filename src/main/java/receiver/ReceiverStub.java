/*
 * Turns an IBinder into a ReceiverInterface, returning the in-process implementation when the
 * binder has one and otherwise a ReceiverProxy that forwards calls across the binder.
 */
package receiver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class ReceiverStub extends Binder implements ReceiverInterface {
    public static final int transactionCode;

    static {
        transactionCode = 0;
    }

    // descriptor = "com.facebook.ppml.receiver.IReceiverService"

    public static ReceiverInterface asInterface(IBinder binder) {
        // A null binder yields null rather than a proxy.
        if(binder == null) {
            return null;
        }

        // queryLocalInterface returns non-null only when the binder lives in this process and
        // registered this descriptor.
        IInterface obj = binder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");

        boolean isOfThisClass = false;
        if(obj instanceof ReceiverInterface) {
            isOfThisClass = true;
        }

        ReceiverInterface stub;
        if(isOfThisClass) {
            stub = (ReceiverInterface) obj;
        } else {
            // No local implementation: wrap the remote binder
            ReceiverProxy proxy = new ReceiverProxy();
            proxy.remote = binder;
            stub = proxy;
        }

        return stub;
    }

}
