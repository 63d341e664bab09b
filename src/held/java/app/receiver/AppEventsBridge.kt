/*
 * Finds a receiver service in one of two packages whose signature is accepted, binds to it, waits
 * briefly for its binder and sends one bundle of events, reporting the outcome as a SendStatus.
 * Both methods return null, after reporting the throwable, when ExceptionGuard disables this
 * object or any throwable escapes. RemoteServiceBinderConnection supplies the latch and binder
 * that sendToReceiver waits on.
 */
package app.receiver

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import core.AppContextProvider
import featureflags.SignatureValidator
import receiver.ReceiverProxy
import receiver.ReceiverStub
import safety.ExceptionGuard
import java.util.concurrent.TimeUnit

/** Bridge to send app events data to the remote service. */
object AppEventsBridge {

  @JvmField
  var isReceiverAvailable: Boolean? = null

  /** Finds the receiver service and provides the [Intent]. */
  fun findReceiverIntent(context: Context): Intent? {
    if (ExceptionGuard.isDisabled(this)) {
      return null
    }

    return try {
      val packageManager: PackageManager? = context.packageManager
      // A package is accepted only if its service resolves and SignatureValidator accepts it. The
      // first package is tried before the fallback, and if neither qualifies the result is null.
      val serviceIntent = packageManager?.run {
        val intent = Intent("ReceiverService").setPackage("com.facebook.katana")
        if (resolveService(intent, 0) != null &&
          SignatureValidator.isTrusted(context, "com.facebook.katana")) {
          return@run intent
        }
        val fallbackIntent = Intent("ReceiverService").setPackage("com.facebook.wakizashi")
        fallbackIntent.takeIf {
          resolveService(it, 0) != null &&
            SignatureValidator.isTrusted(context, "com.facebook.wakizashi")
        }
      }
      return serviceIntent
    } catch (t: Throwable) {
      ExceptionGuard.report(this, t)
      null
    }
  }

  /** Begins the process of sending an event to the remote service. */
  fun sendToReceiver(eventType: ReceiverType, applicationId: String, events: List<*>): SendStatus? {
    if (ExceptionGuard.isDisabled(this)) {
      return null
    }
    return try {
      // Stays SERVICE_NOT_AVAILABLE when no intent is found or when the binder is still null after
      // the wait.
      var result = SendStatus.SERVICE_NOT_AVAILABLE
      val applicationContext = AppContextProvider.getApplicationContext()
      val serviceIntent = findReceiverIntent(applicationContext)

      // Check if receiver exists
      serviceIntent?.let {
        val connection = RemoteServiceBinderConnection()
        // Try to connect to the receiver service
        if (applicationContext.bindService(it, connection, Context.BIND_AUTO_CREATE)) {
          // Attempt to send the data
          try {
              // The await result is ignored, so a five-second timeout falls through to the
              // null-binder check. Binder callbacks arrive on the main thread, so calling this
              // from the main thread blocks the very delivery it waits for.
              connection.connectedLatch.await(5L, TimeUnit.SECONDS)
              val binder: IBinder? = connection.serviceBinder
              if (binder != null) {
                val remoteService = ReceiverStub.asInterface(binder)
                val eventBundle: Bundle? = EventBundleFactory.create(eventType, applicationId, events)
                if (eventBundle != null) {
                  (remoteService as ReceiverProxy).sendBundle(eventBundle)
                }
                // Success is reported once a binder exists, even when EventBundleFactory returns
                // null and nothing is sent.
                result = SendStatus.OPERATION_SUCCESS
              }
          } catch (e: InterruptedException) {
            result = SendStatus.SERVICE_ERROR
          } catch (e: RemoteException) {
            result = SendStatus.SERVICE_ERROR
          } finally {
            // clean up the service
            applicationContext.unbindService(connection)
          }
        } else {
          result = SendStatus.SERVICE_ERROR
        }
      }

      result
    } catch (t: Throwable) {
      ExceptionGuard.report(this, t)
      null
    }
  }
}
