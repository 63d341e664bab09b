/*
 * Resizes the certificate details pager each time the bottom sheet container moves, so the pager
 * ends just above the sheet's top or above a floor derived from the parent height, whichever lies
 * lower on screen.
 */
package com.valviren.features.certificatestore.certificatestoredialog.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import certstore.CertificateStoreViewIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.max

/**
 * Resizes the certificate details pager so that it follows the bottom sheet container.
 */
class ViewPagerResizeBehaviour<V : View>(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<V>(context, attrs) {
    /**
     * Only the bottomsheet_container view triggers onDependentViewChanged for this child.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View) = dependency.id == CertificateStoreViewIds.bottomsheet_container

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: V,
        bottomSheetContainer: View
    ): Boolean {
        // Change certificate details viewpager size whenever the bottom sheet changes position
        val sheetBehavior = BottomSheetBehavior.from(bottomSheetContainer)
        val viewPager: ViewPager2 = parent.findViewById(CertificateStoreViewIds.pager_certificate_details)
        val contentContainer: ConstraintLayout = parent.findViewById(CertificateStoreViewIds.container_content)

        val slideRatio = 1 - sheetBehavior.K
        val maxHeight = (parent.height * slideRatio).toInt()

        // Example: a parent 2000 px tall and 1 - K of 0.4 give a floor of 800; a sheet top of 1200
        // wins, minus pager top 100 and bottom padding 20, giving a height of 1080.
        val newHeight = max(bottomSheetContainer.top, maxHeight) - viewPager.top - contentContainer.paddingBottom
        val layoutParams = viewPager.layoutParams
        layoutParams.height = newHeight
        // Assigning the params back requests a layout so the new height takes effect.
        viewPager.layoutParams = layoutParams
        return false
    }
}
