/*
 * Returns a value picked by index: 0 gets an AssessmentNavigator through Koin, 1 the dialog's
 * arguments (throwing IllegalStateException if null), and any other index the dialog itself.
 */
package app.lanmetia

import com.valviren.features.languagetest.violationabusecanceldialog.ViolationAbuseCancelDialog
import navigation.AssessmentNavigator
import org.koin.android.ext.android.get

internal class DialogDependencyProvider(private val dialog: ViolationAbuseCancelDialog, private val index: Int) : Function0<Any> {
    override fun invoke(): Any {
        when(index) {
            0 -> return dialog.get<AssessmentNavigator>()
            1 -> return dialog.arguments ?: throw java.lang.IllegalStateException("Fragment $dialog has null arguments")
            else -> return dialog
        }
    }

}
