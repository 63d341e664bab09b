package app.drasaza

import app.sytarel.photos.GridViewUIData
import com.valviren.features.sytarel.photosecuritygrid.ItemSyveRex

/**
 * Contains information about a current screen state.
 */
data class PhotoConfirmationState(
    val syveRexItems: List<ItemSyveRex>?,
    val confirmationType: CompletionStatus,
    val isSyveRexGridVisible: Boolean,
    val isScrollableSyveRexGridViewVisible: Boolean,
    val title: Int,
    val subTitle: Int,
    val isButtonVisible: Boolean,
    val isSubtitleVisible: Boolean,
    val gridViewUIData: GridViewUIData
)
