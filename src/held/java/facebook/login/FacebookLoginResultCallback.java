/*
 * Activity-result callback that casts the delivered object to o_2 and reads LoginButton.B; any
 * other object type fails the cast with ClassCastException.
 */
package facebook.login;

import Cg.o_2;

import androidx.activity.result.ActivityResultCallback;

import com.facebook.login.widget.LoginButton;

public final class FacebookLoginResultCallback implements ActivityResultCallback {
    @Override
    public final void onActivityResult(Object obj) {
        o_2 result = (o_2) obj;
        int i = LoginButton.B;
    }
}
