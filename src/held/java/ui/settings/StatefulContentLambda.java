/*
 * One Function2 class serves three composable bodies, chosen by the kind value fixed at
 * construction. The three Object fields are cast to different types depending on kind. Kind 0
 * passes a color provider, typography and a composable to CaptureSource.a. Kind 1 draws a padded
 * rounded surface holding a VerifyScreenContent. Every other kind collects an integer state flow
 * and, once it holds a value, remembers a state holder, an effect and a listener, then hands them
 * to PaymentProviderAdapter.a.
 */
package ui.settings;

import app.ixsafen.VerifyScreenContent;

import I0.CornerDefaults;

import app.animation.ColorProvider;

import S0.BooleanStateSource;
import S0.ComposeEmpty;
import S0.Composer;
import S0.ComposerUtils;
import S0.ReadFromStoreAction;
import S0.StateHolder;

import app.states.CertificateDialogCallback;

import app.binding4.DataStoreValue;

import app.videooverlay.PaymentProviderAdapter;

import e1.ComposeModifier;

import app.typography.TypographyTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

import s1.CaptureSource;

import a1.ComposableFn;
import a1.ComposableLambdas;

import Dg.ComposableScreens;

import app.support.util.AppUtils;
import app.support.util.ComposeRuntime;

import app.templates.ExamFlowEvent;

import app.sytarel.violation.ConfigLambda;

import app.exam.model.DefaultsFactory;

public final class StatefulContentLambda implements Function2 {
    public final Object action;
    public final Object content;
    public final Object extra;
    public final int kind;

    /**
     * The arguments arrive as content, action and extra; each branch of invoke casts them to its
     * own types, so objects that do not fit the kind fail with ClassCastException only when invoke
     * runs.
     */
    public StatefulContentLambda(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.content = obj;
        this.action = obj2;
        this.extra = obj3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Every kind other than 0 and 1, negatives included, takes the default branch.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // As in each branch, low bits equal to 2 with composer.D() true lead to Q() and no
                // drawing.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) {
                    composer.Q();
                } else {
                    CaptureSource.a((ColorProvider) this.content, ((TypographyTheme) this.action).materialTypography, null, (ComposableFn) this.extra, composer, 0, 4);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.D()) {
                    composer2.Q();
                } else {
                    float f = 20;
                    // The same 20 pads the modifier horizontally through a_2.m and sets the corner
                    // size, and the background comes from the app_light_background resource
                    // through AppUtils.
                    ComposableScreens.g(androidx.compose.foundation.layout.a_2.m((ComposeModifier) this.content, f, 0.0f, 2), CornerDefaults.a(f), AppUtils.getDimensionPx(DataStoreValue.app_light_background, composer2), 0L, null, 0.0f, ComposableLambdas.b(composer2, -1398426999, new VerifyScreenContent((Function1) this.action, (CertificateDialogCallback) this.extra, 2)), composer2, 1572864, 56);
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.D()) {
                    composer3.Q();
                } else {
                    // The flow is collected through ComposerUtils.s on each call; while it holds
                    // null, this branch draws nothing.
                    Integer num = (Integer) ComposerUtils.s((MutableStateFlow) this.content, composer3).getValue();
                    if (num != null) {
                        int intValue = num.intValue();
                        Object[] inputs = new Object[0];
                        // The DefaultsFactory is created only when L() returns the empty marker
                        // ComposeEmpty.a and is stored with h0, so later calls reuse it. W opens
                        // the group and r(false) closes it.
                        composer3.W(-70287874);
                        Object rememberedFactory = composer3.L();
                        if (rememberedFactory == ComposeEmpty.a) {
                            rememberedFactory = new DefaultsFactory(3);
                            composer3.h0(rememberedFactory);
                        }
                        Function0 factory = (Function0) rememberedFactory;
                        composer3.r(false);
                        // ComposeRuntime.Q builds the StateHolder from an empty input array and
                        // the remembered factory.
                        StateHolder stateHolder = (StateHolder) ComposeRuntime.Q(inputs, null, factory, composer3, 6);
                        Object value = stateHolder.getValue();
                        composer3.W(-70283874);
                        // The ExamFlowEvent is rebuilt on the first run or whenever the state
                        // holder or the action callback differs from the last call; otherwise the
                        // stored one is reused.
                        boolean stateChanged = composer3.f(stateHolder);
                        Function0 function0 = (Function0) this.action;
                        boolean changed = stateChanged | composer3.f(function0);
                        Object L2 = composer3.L();
                        if (changed || L2 == ComposeEmpty.a) {
                            L2 = new ExamFlowEvent(stateHolder, function0, null);
                            composer3.h0(L2);
                        }
                        Function2 effect = (Function2) L2;
                        composer3.r(false);
                        // ReadFromStoreAction.b receives the composer, the current state value and
                        // the effect built above.
                        ReadFromStoreAction.b(composer3, value, effect);
                        // The extra field is read as a boolean state on every call rather than
                        // being remembered.
                        boolean booleanValue = ((Boolean) ((BooleanStateSource) this.extra).getValue()).booleanValue();
                        composer3.W(-70273181);
                        Object rememberedListener = composer3.L();
                        // ConfigLambda(19) depends on no inputs, so it is created once and then
                        // served from the slot.
                        if (rememberedListener == ComposeEmpty.a) {
                            rememberedListener = new ConfigLambda(19);
                            composer3.h0(rememberedListener);
                        }
                        Function1 listener = (Function1) rememberedListener;
                        composer3.r(false);
                        // The flow's integer and the boolean read above go to
                        // PaymentProviderAdapter.a along with the remembered holder and listener.
                        PaymentProviderAdapter.a(null, stateHolder, intValue, booleanValue, listener, composer3, 24576);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
