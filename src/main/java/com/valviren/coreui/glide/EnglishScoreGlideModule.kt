/*
 * Marks the app's Glide module for Glide's annotation processor; applyOptions changes nothing,
 * leaving Glide's default options.
 */
package com.valviren.coreui.glide

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class EnglishScoreGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // Apply custom Glide options when needed
    }
}
