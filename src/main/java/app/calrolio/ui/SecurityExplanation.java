/*
 * Explanation resources whose DEFAULT puts a string resource in the title slot and a drawable
 * resource in the body slot.
 */
package app.calrolio.ui;

import com.valviren.R;

public final class SecurityExplanation extends ExplanationResources {
    public static final SecurityExplanation DEFAULT = new SecurityExplanation(R.string.camera_security_subtitle_explanation_1, R.drawable.camera_security_why);

    public SecurityExplanation(int i, int i2) {
        super(i, i2);
    }
}
