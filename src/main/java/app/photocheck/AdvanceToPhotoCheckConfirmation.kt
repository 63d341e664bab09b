package app.photocheck

import com.valviren.features.sytarel.photosecuritygrid.ItemSyveRex

/**
 * Event to move on to the photo check confirmation.
 *
 * @param photos The [ItemSyveRex]s to confirm.
 */
data class AdvanceToPhotoCheckConfirmation(val photos: List<ItemSyveRex>) : PhotoCheckEvent()
