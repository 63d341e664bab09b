package app.calrolio.ui;

import app.binding4.ResourceIds;
import app.binding4.StringIds;

public final class SecurityExplanation extends ExplanationResources {
    /**
     * Default explanation pairing the first subtitle string with the "why" resource.
     */
    public static final SecurityExplanation DEFAULT = new SecurityExplanation(StringIds.camera_security_subtitle_explanation_1, ResourceIds.camera_security_why);

    /**
     * The first argument is the title resource and the second is the body resource.
     */
    public SecurityExplanation(int i, int i2) {
        super(i, i2);
    }
}
