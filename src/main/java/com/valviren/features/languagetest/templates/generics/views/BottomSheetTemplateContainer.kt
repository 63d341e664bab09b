/*
 * Positions its children only once dataReady is true and a scroll view has been set by id, then
 * checks whether the scroll view's first child fits inside it. If it does not fit, the views
 * listed in removableViewIds are hidden and the listener is asked to attach a bottom sheet.
 * Setting dataReady or the scroll view id both request a new layout pass, so both must be set
 * before any child is placed.
 */
package com.valviren.features.languagetest.templates.generics.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import ma.TemplateLayoutListener

class BottomSheetTemplateContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private var scrollView: ScrollView? = null

    var dataReady: Boolean = false
        set(value) {
            field = value
            requestLayout()
        }
    var templateLayoutListener: TemplateLayoutListener? = null
    var removableViewIds: List<Int> = emptyList()

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        scrollView?.let { sv ->
            if (dataReady) {
                super.onLayout(changed, left, top, right, bottom)
                val contentChild = sv[0]
                // Equal heights count as not fitting: a 600px scroll view holding 600px of content
                // hides the removable views.
                val isContentFullSize = sv.measuredHeight > contentChild.measuredHeight
                // When the content does not fit, hide the removable views to free up space
                if (!isContentFullSize) {
                    // Throws IllegalStateException when no ids are given to hide.
                    if (removableViewIds.isEmpty()) error(
                        "Error in ${BottomSheetTemplateContainer::class.java.name}: " +
                                "Please provide the" +
                                "list of Ids describing the views to hide."
                    )
                    removableViewIds.forEach {
                        findViewById<View>(it)!!.visibility = View.GONE
                    }
                    scrollView?.requestLayout()
                    scrollView?.invalidate()
                }
                templateLayoutListener?.apply {
                    if (!isContentFullSize) attachBottomSheet()
                }
            }
        }
    }

    fun setScrollViewId(@IdRes scrollViewId: Int) {
        scrollView = findViewById(scrollViewId)
        requestLayout()
    }

    /**
     * Renamed for the JVM because the property setter has the same Java signature.
     */
    @JvmName("attachTemplateLayoutListener")
    fun setTemplateLayoutListener(templateLayoutListener: TemplateLayoutListener) {
        this.templateLayoutListener = templateLayoutListener
    }
}
