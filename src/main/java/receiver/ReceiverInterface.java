/*
 * Marker binder interface implemented by both ReceiverStub and ReceiverProxy.
 */
package receiver;

import android.os.IInterface;

public interface ReceiverInterface extends IInterface { }
