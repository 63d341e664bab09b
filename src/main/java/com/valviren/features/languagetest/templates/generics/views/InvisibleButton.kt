package com.valviren.features.languagetest.templates.generics.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

class InvisibleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : Button(
    context, attrs, defStyle, 0
) {
    /**
     * The only way to apply GONE or any other value, since setVisibility below always forces
     * INVISIBLE.
     */
    fun setInvisibility(visibility: Int){
        super.setVisibility(visibility)
    }

    /**
     * Keeps the button's space in the layout whatever visibility is requested.
     */
    override fun setVisibility(visibility: Int) {
        //Even if this is invoked, we will make the view invisible instead of gone
        super.setVisibility(INVISIBLE)
    }
}
