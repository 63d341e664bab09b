/*
 * Function0 action for an error dialog. Code 0 opens the app's store listing, and any other code
 * dismisses the dialog.
 */
package app.splash;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import com.valviren.coreui.dialog.ErrorDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ErrorDialogCallback implements Function0 {
    public final int action;
    public final ErrorDialogFragment fragment;

    /**
     * i2 picks the branch taken in invoke.
     */
    public ErrorDialogCallback(ErrorDialogFragment errorDialogFragment, int i2) {

        action = i2;
        this.fragment = errorDialogFragment;
    }

    @Override
    public final Object invoke() {

        switch (action) {
            case 0:
                Context context = fragment.getActivity();
                ApplicationInfo applicationInfo;
                // Without an activity or application info, packageName stays null and the
                // StringBuilder appends "null" to the link.
                String packageName = null;
                if(context != null && (applicationInfo = context.getApplicationInfo()) != null){

                    packageName = applicationInfo.packageName;
                }

                Uri uri = Uri.parse(new StringBuilder().append("http://play.google.com/store/apps/details?id=")
                        .append(packageName).toString());

                // An ACTION_VIEW intent leaves it to the system to pick the app that handles the
                // link.
                this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return Unit.INSTANCE;
            case 1:
                this.fragment.dismiss();
                return Unit.INSTANCE;
            // Codes other than 0 and 1 also dismiss, so an unknown code never fails.
            default:
                this.fragment.dismiss();
                return Unit.INSTANCE;
        }
    }
}
