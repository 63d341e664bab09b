/*
 * Navigation action to photo confirmation, carrying the section flag, the photos, the flow type
 * and a theme. The arguments Bundle is rebuilt on every read. equals, hashCode and toString are
 * written out by hand because photos is an array.
 */
package app.photocheck

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.StyleRes
import androidx.navigation.NavDirections
import app.binding4.ViewIds as Ids
import com.valviren.features.sytarel.SecuritySytarelFlowType
import com.valviren.features.sytarel.photosecuritygrid.ItemSyveRex
import java.io.Serializable

class ActionPhotoCheckToPhotoConfirmation(
    val isLastSection: Boolean,
    val photos: Array<ItemSyveRex>,
    val flowType: SecuritySytarelFlowType,
    @StyleRes
    val themeId: Int
) : NavDirections {
    override val actionId = Ids.action_photoCheck_to_photoConfirmation

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ActionPhotoCheckToPhotoConfirmation

        if (isLastSection != other.isLastSection) return false
        if (photos != other.photos) return false
        if (flowType != other.flowType) return false
        if (themeId != other.themeId) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with the usual 31 multiplier; photos contributes its element-wise
        // content hash.
        var result = isLastSection.hashCode()
        result = 31 * result + photos.contentHashCode()
        result = 31 * result + flowType.hashCode()
        result = 31 * result + themeId
        return result
    }

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("isLastSection", this.isLastSection)
            // Each ItemSyveRex is stored as a Parcelable in an array.
            result.putParcelableArray("photos", this.photos)
            // The storage method is chosen at runtime by what SecuritySytarelFlowType implements.
            // An enum is Serializable and takes the second branch. A type implementing neither
            // makes every read of arguments throw UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(SecuritySytarelFlowType::class.java)) {
                result.putParcelable("flowType", this.flowType as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(SecuritySytarelFlowType::class.java)) {
                result.putSerializable("flowType", this.flowType as Serializable?)
            } else {
                throw UnsupportedOperationException(SecuritySytarelFlowType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putInt("themeId", this.themeId)
            return result
        }

    /**
     * contentToString lists the photo elements instead of the array's identity.
     */
    override fun toString(): String = "ActionPhotoCheckToPhotoConfirmation(isLastSection=$isLastSection, photos=${photos.contentToString()}, flowType=$flowType, themeId=$themeId)"
}
