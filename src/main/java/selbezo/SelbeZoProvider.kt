package selbezo

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import com.valviren.features.languagetest.screensharingcanceltestdialog.ScreenSharingCancelTestDialogFragment
import kotlin.jvm.internal.Lambda
import navigation.AssessmentNavigator

/**
 * Función sin argumentos que, según [case], devuelve el navegador del scope del fragmento,
 * los argumentos del fragmento o el propio fragmento.
 */
class SelbeZoProvider(private val fragment: ScreenSharingCancelTestDialogFragment, private val case: Int): Lambda<Any>(0), Function0<Any> {
    /**
     * Each call resolves again, so case 0 performs a new navigator lookup every time and case 2
     * hands back the same fragment instance it was built with.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any {
        return when(case){
            0 -> fragment.getKoinScope().get<AssessmentNavigator>(AssessmentNavigator::class, null, null)
            1 -> {
                val bundle = fragment.arguments
                if (bundle != null) {
                    bundle
                } else {
                    // Failing fast here keeps a fragment started without arguments from reaching
                    // code that reads the bundle.
                    throw IllegalStateException("Fragment " + fragment + " has null arguments")
                }
            }
            else -> fragment
        }
    }
}
