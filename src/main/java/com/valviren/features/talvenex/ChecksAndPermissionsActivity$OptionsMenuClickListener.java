/*
 * A click listener for the options popup entries that carries an option number and a host, which
 * it casts to ChecksAndPermissionsActivity on click. Option 0 builds a confirmation dialog from
 * four string resources. Confirming runs a LogoutAction through LogoutConfirmCallback, and the
 * other button dismisses the dialog. Option 1 calls a_2.h0 with the activity. Any other number
 * throws.
 */
package com.valviren.features.talvenex;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.valviren.coreui.dialog.ErrorDialogFragment;

import com.valviren.R;

import app.dialog.ErrorDialogConfig;
import com.valviren.coreui.dialog.FragmentDismissCallback;
import com.valviren.coreui.dialog.LogoutConfirmCallback;

import m.d0.a_2;

public final class ChecksAndPermissionsActivity$OptionsMenuClickListener implements View.OnClickListener {
    /**
     * Typed Object, so a host that is not a ChecksAndPermissionsActivity fails with
     * ClassCastException only when clicked.
     */
    public final Object host;
    public final int option;

    public ChecksAndPermissionsActivity$OptionsMenuClickListener(int option, Object host) {
        this.option = option;
        this.host = host;
    }

    // Option 0 asks to confirm the logout, option 1 is the help entry; both act only while resumed.
    @Override  // android.view.View$OnClickListener
    public final void onClick(View view)  {
        Lifecycle.State resumed = Lifecycle.State.RESUMED;
        switch(option) {
            case 0: {
                ChecksAndPermissionsActivity activity = (ChecksAndPermissionsActivity)host;
                int defaultFlags = ChecksAndPermissionsActivity.DEFAULT_FLAGS;
                Lifecycle lifecycle = activity.getLifecycle();
                // RESUMED is the highest lifecycle state, so this holds only while resumed; a
                // click arriving during pause does nothing.
                if(lifecycle.getCurrentState().compareTo(resumed) >= 0) {
                    LogoutAction logoutAction = new LogoutAction(activity);
                    ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
                    String title = activity.getString(R.string.dialog_logout_confirmation_title);
                    String body = activity.getString(R.string.dialog_logout_confirmation_body);
                    String positiveButton = activity.getString(R.string.dialog_logout_confirmation_btn_positive);
                    String negativeButton = activity.getString(R.string.dialog_logout_confirmation_btn_negative);
                    // The negative label is passed before the positive one, followed by two false
                    // flags.
                    errorDialogFragment.setArguments(ErrorDialogFragment.Companion.createArguments(new ErrorDialogConfig(title, body, negativeButton, positiveButton, false, false)));
                    // The third action slot is left null.
                    errorDialogFragment.setActions(new LogoutConfirmCallback(activity, logoutAction), new FragmentDismissCallback(errorDialogFragment), null);
                    // Shown under the tag TAG_DIALOG_LOGOUT, by which the fragment manager can
                    // find it.
                    errorDialogFragment.show(activity.getSupportFragmentManager(), "TAG_DIALOG_LOGOUT");
                }
                break;
            }
            case 1: {
                ChecksAndPermissionsActivity activity2 = (ChecksAndPermissionsActivity)host;
                int defaultFlags2 = ChecksAndPermissionsActivity.DEFAULT_FLAGS;
                Lifecycle lifecycle2 = activity2.getLifecycle();
                if(lifecycle2.getCurrentState().compareTo(resumed) >= 0) {
                    a_2.h0(activity2);
                }
                break;
            }
            default: {
                // throw null raises a NullPointerException for any option other than 0 or 1.
                throw null;
            }
        }
    }
}
