/*
 * Turns a view model into a one-argument callback: each constructor stores the model and a kind,
 * and invoke casts the argument and calls the method that kind selects, always returning Unit.
 */
package app.survey

import androidx.lifecycle.ViewModel
import app.auth.AuthenticationViewModel
import describeimage.ExamStateHolder
import app.writing.session.ViewModelWithActions

/** Forwards a single value to a view model; [kind] selects the target method. */
class ViewModelCallback : (Any?) -> Any? {
    /**
     * The first two constructors fix 0 or 1; the third takes any value, where 2 selects
     * onValueChanged and every value other than 0, 1 or 2 selects onAnswerChanged.
     */
    val kind: Int
    val viewModel: ViewModel

    constructor(contentViewModel: ContentViewModel) {
        kind = 0
        viewModel = contentViewModel as ViewModel
    }

    override fun invoke(o: Any?): Any? {
        when (kind) {
            // The argument must be a String; any other value fails the cast before the model is
            // called.
            0 -> (viewModel as ContentViewModel).onAnswerChanged(o as String)
            1 -> (viewModel as ExamStateHolder).onAnswerChanged(o as String)
            2 -> (viewModel as ViewModelWithActions).onValueChanged(o as AuthenticationViewModel)
            else -> (viewModel as ViewModelWithActions).onAnswerChanged(o as String)
        }
        return Unit
    }

    constructor(examStateHolder: ExamStateHolder) {
        kind = 1
        viewModel = examStateHolder as ViewModel
    }

    constructor(viewModelWithActions: ViewModelWithActions, kind: Int) {
        this.kind = kind
        viewModel = viewModelWithActions as ViewModel
    }
}
