/*
 * Releases a one-shot latch when the bound service connects or returns a null binding, storing the
 * binder only on connect, so a waiting caller reads serviceBinder after await.
 */
package app.receiver

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.CountDownLatch

class RemoteServiceBinderConnection : ServiceConnection {
  @JvmField
  val connectedLatch: CountDownLatch = CountDownLatch(1)
  @JvmField
  var serviceBinder: IBinder? = null

  public override fun onNullBinding(name: ComponentName) {
    connectedLatch.countDown()
  }

  override fun onServiceConnected(name: ComponentName, serviceBinder: IBinder) {
    this.serviceBinder = serviceBinder
    connectedLatch.countDown()
  }

  override fun onServiceDisconnected(name: ComponentName) = Unit
}
