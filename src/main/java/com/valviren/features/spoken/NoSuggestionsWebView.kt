package com.valviren.features.spoken

import android.content.Context
import android.os.Build
import android.text.InputType
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.webkit.WebView

/**
 * WebView whose keyboard shows no suggestions, is asked not to learn from what is typed
 * and hides its microphone key.
 */
class NoSuggestionsWebView : WebView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        // The parent's connection is created first so its editor settings exist before they are
        // overridden below.
        val ic = super.onCreateInputConnection(outAttrs)

        // Disables keyboard suggestions and autocompletion
        outAttrs.inputType = outAttrs.inputType and InputType.TYPE_MASK_VARIATION.inv() or InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
        // Asks the keyboard not to learn from what is typed
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            outAttrs.imeOptions = outAttrs.imeOptions or EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING
        }
        // Hides the keyboard's microphone key
        outAttrs.privateImeOptions = "nm,com.google.android.inputmethod.latin.noMicrophoneKey"

        return ic
    }
}
