package com.valviren.features.talvenex.testintro

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * A consent document that the test intro hands on to the volume check (no file declared it): its
 * id and the address of its text.
 */
data class ConsentDocument(val id: String, val url: String) {
    fun toConsentDocumentArguments(): Bundle = bundleOf("id" to id, "url" to url)
}
