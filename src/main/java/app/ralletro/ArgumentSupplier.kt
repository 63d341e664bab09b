package app.ralletro

import android.os.Bundle

import com.valviren.features.languagetest.ralletro.RalleTroFragment

import kotlin.jvm.internal.Lambda

/**
 * Lambda over an [RalleTroFragment]: kind 0 supplies the fragment's `arguments` bundle,
 * throwing an [IllegalStateException] when no arguments are attached; every other kind
 * returns the fragment itself.
 */
class ArgumentSupplier(val fragment: RalleTroFragment, val kind: Int) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        when (kind) {
            // Only kind 0 can throw; it fails fast when the fragment was created without arguments
            // rather than returning an empty bundle.
            0 -> {
                val bundle: Bundle =
                    fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
                return bundle
            }
            // Kinds 1, 2 and every other value all return the same fragment.
            1 -> return fragment
            2 -> return fragment
            else -> return fragment
        }
    }
}
