/*
 * Holds a row count and a nullable list of grid items.
 */
package app.sytarel.photos

import com.valviren.features.sytarel.photosecuritygrid.ItemSyveRex

data class GridViewUIData(
    val numberOfRows: Int,
    val listOfSecurityItems: List<ItemSyveRex>?
)
