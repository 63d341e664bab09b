/*
 * Supplies a view model factory for the RalleTroFragment it holds, with the kind of factory picked
 * by an integer fixed at construction. Each invoke builds a new factory object.
 */
package app.ralletro;

import com.valviren.features.languagetest.ralletro.RalleTroFragment;

import app.assessment.ViewModelFactory;
import app.languagetest.expandable.ExamViewModelFactory;

import kotlin.jvm.functions.Function0;

public final class ExamScreenFactory implements Function0 {
    public final int selector;
    public final RalleTroFragment fragment;

    /**
     * The fragment comes first and the selector second, which is the reverse of ActionInvoker's
     * argument order.
     */
    public ExamScreenFactory(RalleTroFragment ralleTroFragment, int i) {
        this.selector = i;
        this.fragment = ralleTroFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.selector;
        RalleTroFragment ralleTroFragment = this.fragment;
        // Selectors 0 and 1 both give ViewModelFactory, and every other value, such as 2, gives
        // ExamViewModelFactory.
        switch (i) {
            case 0:
                return new ViewModelFactory(ralleTroFragment);
            case 1:
                return new ViewModelFactory(ralleTroFragment);
            default:
                return new ExamViewModelFactory(ralleTroFragment);
        }
    }
}
