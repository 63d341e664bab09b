/*
 * Implements a two-argument function whose body is picked by lambdaId. Id 0 reads the fragment's
 * view model and passes it, with a cached ExamCompletedLambda callback, to
 * ExternalLinkOpener.Content. Any other id calls ButtonBindings.ButtonContent and hands it,
 * through a1.g.b, a new instance of this class built with id 0, so one instance nests the other.
 * Both branches cast the first argument to o_2, check the low two bits of the second, and return
 * Unit.
 */
package app.languagetest.compose;

import M.s_2;

import S0.o_2;

import screen.ExternalLinkOpener;

import ui.ButtonBindings;

import com.valviren.features.languagetest.examcompleted.ExamCompletedFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ExamCompletedLambda2 implements Function2 {
    // Selects which of the two composable bodies this instance runs.
    public final int lambdaId;
    /**
     * Read in both branches, and passed on to the nested id-0 instance and to the
     * ExamCompletedLambda callback.
     */
    public final ExamCompletedFragment fragment;

    public ExamCompletedLambda2(ExamCompletedFragment examCompletedFragment, int i) {
        this.lambdaId = i;
        this.fragment = examCompletedFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0:
                o_2 composer = (o_2) obj;
                // If the low two bits equal 2 and D() returns true, only Q() runs; for example 6 &
                // 3 = 2 takes that path, while 7 & 3 = 3 builds the content.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    ExamCompletedViewModel viewModel = (ExamCompletedViewModel) this.fragment.viewModel.getValue();
                    composer.W(1946469859);
                    // A new ExamCompletedLambda(fragment, 1) is made and passed to h0 only when
                    // h(fragment) is true or L() returned S0.k_2.a; otherwise the value from L()
                    // is reused as the callback.
                    boolean changed = composer.h(this.fragment);
                    Object rememberedValue = composer.L();
                    if (changed || rememberedValue == S0.k_2.a) {
                        Function0 rememberedValue2 = new ExamCompletedLambda(this.fragment, 1);
                        composer.h0(rememberedValue2);
                        rememberedValue = rememberedValue2;
                    }
                    composer.r(false);
                    ExternalLinkOpener.Content(viewModel, (Function0) rememberedValue, composer, 0);
                }
                return Unit.INSTANCE;
            default:
                o_2 composer2 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.D()) {
                    composer2.Q();
                } else {
                    // Every id other than 0 lands here, so the id-0 body only runs inside the
                    // instance created on this line.
                    ButtonBindings.ButtonContent(s_2.a(composer2), a1.g.b(composer2, -1910538168, new ExamCompletedLambda2(this.fragment, 0)), composer2, 48);
                }
                return Unit.INSTANCE;
        }
    }
}
