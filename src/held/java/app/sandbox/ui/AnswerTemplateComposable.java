/*
 * Compose callback whose body is picked by index. Any index other than 0 wraps a nested index-0
 * callback for the same fragment in ButtonBindings. Index 0 reads the fragment's view model, keeps
 * one DefaultsFactory(28) in the composer and renders ComposableScreens with the state that l_2.Q
 * makes from it. Both bodies take the composer first and an int flag set second, and both return
 * Unit.
 */
package app.sandbox.ui;

import Gs.l_2;

import M.s_2;

import S0.X_2;
import S0.k_2;
import S0.o_2;

import a1.g;

import app.exam.model.DefaultsFactory;

import com.valviren.sandbox.templates.writing.answerquestion.SandboxAnswerTheQuestionTemplateFragment;

import screens.ComposableScreens;

import theme.ButtonBindings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AnswerTemplateComposable implements Function2
{
    public final int index;
    public final SandboxAnswerTheQuestionTemplateFragment fragment;

    public AnswerTemplateComposable(SandboxAnswerTheQuestionTemplateFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.index) {
            default: {
                final o_2 composer = (o_2)o;
                // When the low two bits of the flags equal 2 (flags 6 gives 6 & 3 = 2) and
                // composer.D() is true, Q() is called and nothing is drawn.
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer.D()) {
                    composer.Q();
                    return Unit.INSTANCE;
                }
                ButtonBindings.apply(s_2.a(composer), g.b(composer, -331305473, (Function2)new AnswerTemplateComposable(this.fragment, 0)), composer, 48);
                return Unit.INSTANCE;
            }
            case 0: {
                final o_2 composer2 = (o_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer2.D()) {
                    composer2.Q();
                    return Unit.INSTANCE;
                }
                final AppBindingSetup value = (AppBindingSetup)this.fragment.viewModelProvider.getValue();
                final Object[] inputs = new Object[0];
                // The state factory is created once and kept across recompositions.
                composer2.W(-1428593154);
                Object remembered = composer2.L();
                // A new factory is built and stored with h0 only when L() yields the k_2.a
                // sentinel; on every other pass the stored one is reused.
                if (remembered == k_2.a) {
                    remembered = new DefaultsFactory(28);
                    composer2.h0(remembered);
                }
                final Function0 factory = (Function0)remembered;
                composer2.r(false);
                ComposableScreens.render(value, (X_2)l_2.Q(inputs, null, factory, composer2, 6), composer2, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
