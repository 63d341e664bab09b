/*
 * Inflates fragment_certificate_page and looks up its four views once, so the page fragment reads
 * them as fields instead of searching the view tree.
 */
package certificatepage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.valviren.R

/** The views of a store page (fragment_certificate_page). */
class CertificatePageBinding(val root: View) {
    /**
     * requireViewById throws while the binding is built if the layout lacks any of these ids, so
     * no field is ever left null.
     */
    val animationView: LottieAnimationView = root.requireViewById(R.id.animation_view)
    val certificateName: TextView = root.requireViewById(R.id.certificate_name)
    val certificatePrice: TextView = root.requireViewById(R.id.certificate_price)
    val buyButton: Button = root.requireViewById(R.id.buy_button)

    companion object {
        // @JvmStatic lets Java callers call inflate on the class itself.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): CertificatePageBinding =
            CertificatePageBinding(inflater.inflate(R.layout.fragment_certificate_page, container, attachToParent))
    }
}
