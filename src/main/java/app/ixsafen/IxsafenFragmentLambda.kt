/*
 * Supplies one of three values to lazy callers, chosen by selector: 0 gives the Koin
 * ConnectLoggerHolder, 1 the fragment's arguments, any other number the fragment itself.
 */
package app.ixsafen

import app.connect.ConnectLoggerHolder
import com.valviren.features.connect.ixsafen.IxsafenFragment
import org.koin.android.ext.android.getKoin

class IxsafenFragmentLambda(private val widget: IxsafenFragment, private val selector: Int) :
    Function0<Any?> {
    override fun invoke(): Any? {
        return when (selector) {
            0 -> widget.getKoin().get<ConnectLoggerHolder>()
            1 -> widget.arguments ?: throw IllegalStateException("Fragment " + widget + " has null arguments")
            else -> widget
        }
    }
}
