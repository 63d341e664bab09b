/*
 * Navigation action to the problem dialog; each read of arguments builds a new Bundle holding
 * organizationName, which may be null, and themeId.
 */
package app.photocheck

import android.os.Bundle
import androidx.annotation.StyleRes
import androidx.navigation.NavDirections
import app.binding4.ViewIds as Ids

data class ActionPhotoCheckToIHaveAProblemDialog(
    val organizationName: String?,
    @StyleRes
    val themeId: Int
) : NavDirections {
    override val actionId = Ids.action_photo_check_to_i_have_a_problem_dialog

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("organizationName", this.organizationName)
            result.putInt("themeId", this.themeId)
            return result
        }
}
