/*
 * Shows a Material alert dialog built from an ErrorDialogConfig passed in the fragment arguments
 * through createArguments. onCreate must find that config, which then drives the title, the
 * optional body, the button texts, cancelability and whether dismissal fires a callback. Button
 * and dismiss callbacks are supplied separately through setActions and are kept only in fields of
 * this instance.
 */
package com.valviren.coreui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.dialog.ErrorDialogConfig
import com.valviren.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

internal class ErrorDialogFragment : DialogFragment() {

    private lateinit var config: ErrorDialogConfig

    /**
     * These callbacks are not put in the arguments, so a fragment recreated by the system starts
     * with them null. Its buttons then run nothing until setActions is called again.
     */
    private var positiveAction: (() -> Unit)? = null
    private var negativeAction: (() -> Unit)? = null
    private var dismissAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The config is read before super.onCreate so that isCancelable is already set. Missing
        // arguments or a missing config throw IllegalStateException.
        this.arguments?.getParcelable<ErrorDialogConfig>(KEY_DIALOG_CONFIG_DATA)?.let { config ->
            this.config = config
            isCancelable = config.isCancelable
        } ?: throw IllegalStateException("Error dialog requires a ErrorDialogConfig object" +
                "to be configured.")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")
        // Use the Builder class for convenient dialog construction
        val builder = MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_ESCore_ErrorDialog)

        builder.apply {
            this.setTitle(config.dialogTitle)
            this.setPositiveButton(config.positiveButtonText) { _, _ ->
                positiveAction?.invoke()
            }

            config.dialogBody?.let { dialogBody ->
                this.setMessage(dialogBody)
            }

            // The negative button exists only when the config gives its text. A null body likewise
            // leaves the dialog without a message.
            config.negativeButtonText?.let { negativeButtonText ->
                this.setNegativeButton(negativeButtonText) { _, _ ->
                    negativeAction?.invoke()
                }
            }
        }
        // Create the AlertDialog object and return it
        return builder.create()
    }

    /**
     * AlertDialog buttons also dismiss the dialog, so when isActionTriggeredOnDismiss is set a
     * positive click runs both positiveAction and dismissAction.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (config.isActionTriggeredOnDismiss){
            dismissAction?.invoke()
        }
    }

    fun setActions(
        positiveAction: () -> Unit,
        negativeAction: (() -> Unit)? = null,
        dismissAction: (() -> Unit)? = null
    ) {
        apply {
            this.positiveAction = positiveAction
            this.negativeAction = negativeAction
            this.dismissAction = dismissAction
        }
    }

    companion object {
        const val KEY_DIALOG_CONFIG_DATA = "KEY_DIALOG_CONFIG_DATA"
        const val TAG = "ErrorDialogFragment"

        /**
         * Pairs the config with KEY_DIALOG_CONFIG_DATA, the key that onCreate reads back.
         */
        fun createArguments(config: ErrorDialogConfig) = bundleOf(KEY_DIALOG_CONFIG_DATA to config)
    }
}
