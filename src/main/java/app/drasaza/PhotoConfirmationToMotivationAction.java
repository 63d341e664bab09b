/*
 * Navigation direction that carries one int theme id under a fixed action id. Two directions are
 * equal when their theme ids match.
 */
package app.drasaza;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.binding4.ViewIds;
import app.text.StringBuilders;

public final class PhotoConfirmationToMotivationAction implements NavDirections {

    public final int themeId;
    public final int actionId;

    public PhotoConfirmationToMotivationAction(int themeId) {
        this.themeId = themeId;
        // The action id is the same for every instance, and only themeId varies, which is why
        // equals and hashCode ignore the action id.
        this.actionId = ViewIds.action_photoConfirmation_to_photoMotivation;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Each call builds a new bundle that holds only the theme id, under the key "themeId".
        bundle.putInt("themeId", themeId);
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhotoConfirmationToMotivationAction)) {
            return false;
        }
        PhotoConfirmationToMotivationAction photoConfirmationToMotivationAction = (PhotoConfirmationToMotivationAction) obj;
        return this.themeId == photoConfirmationToMotivationAction.themeId;
    }

    @Override
    public final int hashCode() {
        // Agrees with equals, which compares only themeId.
        return this.themeId;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ActionPhotoConfirmationToPhotoMotivation(themeId=");
        return StringBuilders.appendAndBuild(this.themeId, ")", sb);
    }
}
