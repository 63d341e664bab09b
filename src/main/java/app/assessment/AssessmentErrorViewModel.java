/*
 * Supplies the content of a one-button error screen with an image. The title resource and retry
 * callback come from the caller, while the icon, icon description, body and button text are fixed
 * resource values. The retry callback is the button action, and the UI enabled state is the
 * caller's MediatorLiveData. equals, hashCode and toString use only the three constructor
 * arguments; the fixed values match across every instance, so leaving them out changes no result.
 */
package app.assessment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import app.ui.components.ImageOneButtonState;
import kotlin.jvm.functions.Function0;

public final class AssessmentErrorViewModel implements ImageOneButtonState {
    public final int bodyResId;
    public final int buttonTextResId;
    public final int iconDescriptionResId;
    public final int iconResId;
    public final MediatorLiveData isUIEnabled;
    public final Function0 onRetryClicked;
    public final Function0 retryAction;
    public final int titleTextResId;

    public AssessmentErrorViewModel(Function0 onRetryClicked, int titleTextResId, MediatorLiveData isUIEnabled) {
        this.onRetryClicked = onRetryClicked;
        this.titleTextResId = titleTextResId;
        this.isUIEnabled = isUIEnabled;
        // retryAction is the same object as onRetryClicked, and getOnButtonClicked returns it.
        this.retryAction = onRetryClicked;
        this.iconResId = app.bindingkeys.DrawableResources.ic_icon_alert_100;
        this.iconDescriptionResId
                = DradaNexStrings.dialog_error_generic_alert_icon_description;
        this.bodyResId
                = DradaNexStrings.assessment_end_error_body;
        this.buttonTextResId = DradaNexStrings.assessment_end_error_btn_text;
    }

    @Override
    public final int getButtonRes() {
        return this.buttonTextResId;
    }

    @Override
    public final String getTitleText() {
        // Returns null and leaves the title to getTitleRes; the subtitle text and getSubtitleRes
        // split the same way.
        return null;
    }

    @Override
    public final int getAlertDescriptionRes() {
        return this.iconDescriptionResId;
    }

    @Override
    public final int getIconRes() {
        return this.iconResId;
    }

    @Override
    public final Function0 getOnButtonClicked() {
        return this.retryAction;
    }

    @Override
    public final LiveData getUIEnabled() {
        return this.isUIEnabled;
    }

    @Override
    public final Integer getTitleRes() {
        // The int field is boxed to Integer on return.
        return this.titleTextResId;
    }

    @Override
    public final String getSubtitleText() {
        return null;
    }

    @Override
    public final Integer getSubtitleRes() {
        return this.bodyResId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AssessmentErrorViewModel)) {
            return false;
        }

        AssessmentErrorViewModel that = (AssessmentErrorViewModel)other;
        if (!this.onRetryClicked.equals(that.onRetryClicked)) {
            return false;
        } else if (this.titleTextResId != that.titleTextResId) {
            return false;
        }

        if (!this.isUIEnabled.equals(that.isUIEnabled)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the three hashes with factor 31 in int arithmetic, which wraps on overflow. For
        // example, a callback hash of 5, a title of 2 and a live data hash of 7 give (5*31+2)*31+7
        // = 4874.
        return (this.onRetryClicked.hashCode() * 31 + this.titleTextResId) * 31
                + this.isUIEnabled.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AssessmentErrorViewModel(onRetryClicked=");
        builder.append(this.onRetryClicked);
        builder.append(", titleTextResId=");
        builder.append(this.titleTextResId);
        builder.append(", isUIEnabled=");
        builder.append(this.isUIEnabled);
        builder.append(')');
        return builder.toString();
    }
}
