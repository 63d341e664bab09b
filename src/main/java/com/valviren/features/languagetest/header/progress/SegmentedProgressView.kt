/*
 * An open LinearLayout that adds no behaviour of its own: each of its four constructors hands
 * context, attributes, default style attribute and default style resource straight to the matching
 * LinearLayout constructor.
 */
package com.valviren.features.languagetest.header.progress

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class SegmentedProgressView : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    companion object {
    }
}
