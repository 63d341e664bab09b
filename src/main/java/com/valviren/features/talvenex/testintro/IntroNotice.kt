package com.valviren.features.talvenex.testintro

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * The notice that the test intro hands on to the volume check (no file declared it): its title
 * and text.
 */
data class IntroNotice(val title: String? = null, val text: String? = null) {
    fun toArguments(): Bundle = bundleOf("title" to title, "text" to text)
}
