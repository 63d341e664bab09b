package volumecheck

import androidx.lifecycle.Observer
import app.garranor.ViolationAbuseWarningDialog
import com.valviren.features.languagetest.violationabusewarningdialog.ViolationAbuseWarningDialogFragment

/**
 * The violation-abuse warning's events: [ScreenEventObserver]'s last case, which the dialog builds as
 * `ScreenEventObserver(this)` (the merged observer stays held with the connect screen it also serves).
 */
internal class WarningEventObserver(val fragment: ViolationAbuseWarningDialogFragment) : Observer<Any> {
    override fun onChanged(value: Any) {
        // The cast checks only the event type, and any such event dismisses the dialog.
        value as ViolationAbuseWarningDialog.Events
        fragment.dismiss()
    }
}
