/*
 * Routes a Play services task failure to one of four handlers chosen by requestType, casting obj1
 * and obj2 to the types that handler needs.
 */
package app.install

import com.google.android.gms.tasks.OnFailureListener
import com.ixsafen.android.sdk.capture.detector.barcode.BarcodeDetectorGoogle
import com.ixsafen.android.sdk.capture.detector.face.FaceDetectorGoogle
import com.ixsafen.android.sdk.capture.detector.face.FaceOnDocumentDetectorGoogle
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * Failure Listener on [OnFailureListener]. Depending on [requestType] it reports a failed module uninstall
 * or forwards a detector failure to the waiting emitter.
 */
class FailureListener(val obj1: Any?, val obj2: Any?, val requestType: Int) : OnFailureListener {

    override fun onFailure(it: Exception) {
        when (requestType) {
            // ModuleInstaller uses type 0: obj1 is the installer and obj2 the module. The
            // exception is kept as the cause of a new Throwable for a non-fatal log.
            0 -> {
                (obj1 as ModuleInstaller).logger.logNonFatalEvent(
                    "Error uninstalling ${(obj2 as ProfilingModule).moduleName}",
                    Throwable(it)
                )
            }

            // Types 1 and 2 and the fallback pass the detector, its waiting emitter and the
            // exception to a static helper of that detector class.
            1 -> {
                BarcodeDetectorGoogle.a(
                    obj1 as BarcodeDetectorGoogle,
                    obj2 as SingleEmitter<*>,
                    it
                )
            }

            2 -> {
                FaceDetectorGoogle.d(
                    obj1 as FaceDetectorGoogle,
                    obj2 as SingleEmitter<*>,
                    it
                )
            }

            else -> {
                FaceOnDocumentDetectorGoogle.d(
                    obj1 as FaceOnDocumentDetectorGoogle,
                    obj2 as SingleEmitter<*>,
                    it
                )
            }
        }
    }

}
