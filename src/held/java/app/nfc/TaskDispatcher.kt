/*
 * Runs one deferred task chosen by an integer kind, casting the stored target to the type that
 * task expects. A target of the wrong type fails with ClassCastException. The kinds cover going
 * back to root, a namespace lookup, loading a stored config file, wrapping a payload, flushing
 * changed metadata, and calling static helpers on several screen classes. The two metadata flushes
 * share one pattern: they read and clear a marked reference under a lock, then write outside it.
 */
package app.nfc

import android.graphics.Bitmap
import androidx.appcompat.widget.i1_2
import com.ixsafen.android.sdk.capture.internal.service.AnnouncementService
import com.ixsafen.android.sdk.capture.ui.documentselection.host.DocumentSelectionHostViewModel
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.documentSubmission.CompressPoaDocumentUseCase
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.documentSubmission.PoaDocumentSubmissionViewModel
import com.ixsafen.android.sdk.capture.ui.welcome.WelcomePresenter
import configstore.ConfigFileStore
import configstore.StoredConfig
import holder.Payload
import holder.PayloadHolder
import keys.KeyMapWriter
import metadata.KeyValueStore
import metadata.MetaDataStore
import registry.NamespaceRegistry
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONException
import org.json.JSONObject

/**
 * Runs one of several deferred tasks on [target], selected by [kind].
 */
class TaskDispatcher(private val target: Any?, private val kind: Int) : Callable<Any?> {

    // Writes the user id to the metadata store if it changed since the last write.
    private fun writeUserIdIfChanged(): Any? {
        // The mark records an unwritten change. Reading and clearing it in one synchronized block
        // means concurrent runs write a given change only once.
        val writer = target as i1_2
        val marked = writer.h_3 as AtomicMarkableReference<Any?>
        var changed = false
        var reference: String? = null
        synchronized(marked) {
            if (marked.isMarked) {
                reference = marked.reference as String?
                marked.set(reference, false)
                changed = true
            }
        }
        // The store write happens after the lock is released, using the reference captured inside
        // it.
        if (changed) {
            (writer.b as MetaDataStore).writeUserId(writer.d as String?, reference)
        }
        return null
    }

    // Writes the keys to the metadata store if they changed since the last write.
    private fun writeKeysIfChanged(): Any? {
        val writer = target as KeyMapWriter
        (writer.pendingTask as AtomicReference<Any?>).set(null)
        // The map snapshot and the mark reset happen together under the writer's lock. A change
        // marked after the reset is therefore left for a later run. Unmarked keys give null and no
        // write.
        val map = synchronized(writer) {
            val keys = writer.keys as AtomicMarkableReference<Any?>
            if (keys.isMarked) {
                val current = (keys.reference as KeyValueStore).toMap()
                keys.set(keys.reference as KeyValueStore, false)
                current
            } else {
                null
            }
        }
        if (map != null) {
            val owner = writer.owner as i1_2
            (owner.b as MetaDataStore).writeKeys(owner.d as String?, map, writer.isInternal)
        }
        return null
    }

    @Throws(IOException::class)
    override fun call(): Any? = when (kind) {
        0 -> {
            (target as NfcFlowPresenter).navigator.backToRoot()
            BackToRootResult
        }
        1 -> (target as NamespaceRegistry).forNamespace("firebase")
        2 -> {
            val store = target as ConfigFileStore
            synchronized(store) {
                var stream: FileInputStream? = null
                // A missing file or malformed JSON yields null, while other IO errors propagate to
                // the caller.
                try {
                    stream = store.context.openFileInput(store.fileName)
                    // The buffer is sized by available(), and the bytes are decoded as UTF-8
                    // before JSON parsing.
                    val available = stream.available()
                    val bytes = ByteArray(available)
                    stream.read(bytes, 0, available)
                    StoredConfig.fromJson(JSONObject(String(bytes, Charsets.UTF_8)))
                } catch (e: JSONException) {
                    null
                } catch (e: FileNotFoundException) {
                    null
                } finally {
                    // The stream is closed on every path, and the whole read runs while holding
                    // the store's lock.
                    stream?.close()
                }
            }
        }
        3 -> PayloadHolder(target as Payload)
        4 -> writeUserIdIfChanged()
        5 -> writeKeysIfChanged()
        // Kinds 6 through 9, and any unlisted kind, only forward the target to a static helper on
        // the named class.
        6 -> AnnouncementService.h(target as AnnouncementService)
        7 -> DocumentSelectionHostViewModel.v(target as DocumentSelectionHostViewModel)
        8 -> CompressPoaDocumentUseCase.a(target as Bitmap)
        9 -> PoaDocumentSubmissionViewModel.u(target as File)
        else -> WelcomePresenter.a(target as WelcomePresenter)
    }

}
