package app.photocheck

import app.sytarel.photos.GridViewUIData
import com.valviren.features.sytarel.photosecuritygrid.ItemSyveRex

/**
 * @param syveRexItems The photos shown in the grid.
 * @param containsTwoButtons Whether two buttons are shown.
 * @param isNextClickable Whether the next button can be clicked.
 * @param gridViewUIData UI data of the grid view.
 * @param isSyveRexGridVisible Whether the grid view is visible.
 * @param isScrollableSyveRexGridViewVisible Whether the scrollable grid view is visible.
 */
data class PhotoCheckState(
    val syveRexItems: List<ItemSyveRex>?,
    val containsTwoButtons: Boolean,
    val isNextClickable: Boolean,
    val gridViewUIData: GridViewUIData,
    val isSyveRexGridVisible: Boolean,
    val isScrollableSyveRexGridViewVisible: Boolean
)
