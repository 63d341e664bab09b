/*
 * Dispatches one of fifteen composable calls chosen by switchId, passing the three captured
 * objects and flags derived from changed. Cases 0 to 13 each have a fixed callee and fixed casts
 * for the first, modifier and content slots, and every other switchId falls to the default branch.
 * The slots are untyped, so a creator must store objects whose runtime types match its case's
 * casts, or invoke throws ClassCastException. The two constructors fill first and modifier in
 * opposite argument order.
 */
package app.ui.drawing;

import runtime.ComposerUtils;
import runtime.Composer;
import runtime.HostState;

import buttons.ButtonBindings;
import composable.ComposableFn;

import androidx.lifecycle.M_2;

import app.activation.ActivationState;
import app.connect2.ToggleState;
import app.flow.sittings.FlowType;
import app.payment2.AnalyticsLogger;
import app.sytarel.ui.TellaNoViewModel;
import readaloud.ReadAloudViewModel;
import app.scan.GuidedTaskTextualViewModel;
import app.states.CertificateDialogCallback;
import app.ui.state.LoadState;
import app.validation.GuidedTaskVisualViewModel;
import ixdevan.IxdeVanViewModel;

import app.audio.PlaybackState;

import textual.ComposableScreens;
import serialization.BaseSerializer;
import guide.GuideItem;
import toggle.ComposeStateProvider;
import navigation.NavigationHelper;
import activationui.ActivationContent;
import ui.Alignment2;
import ui.ComposeModifier;
import screens.ScreenComposables;
import binding.TextBindingAdapter;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import android.support.v4.media.session.f_2;

public final class ContentWrapper implements Function2 {
    /**
     * Picks the branch in invoke. It is final, so one instance always calls the same function.
     */
    public final int switchId;
    /**
     * Its meaning varies by case: an alignment, a playback, activation, load or toggle state, a
     * Function0 or Function1, a HostState, a FlowType or a String.
     */
    public final Object first;
    /**
     * Holds a ComposeModifier in cases 0, 1, 4, 5, 6, 7, 11 and the default. In the other cases it
     * holds a view model, a Function1 or a FlowType.
     */
    public final Object modifier;
    public final Object content;
    public final int changed;

    /**
     * Stores obj in first and the ComposeModifier in modifier. The first int is changed and the
     * last is switchId.
     */
    public ContentWrapper(Object obj, ComposeModifier composeModifier, Function function, int i, int i2) {
        this.switchId = i2;
        this.first = obj;
        this.modifier = composeModifier;
        this.content = function;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switchId) {
            // Case 0 passes modifier, then first as the Alignment2, then content as the
            // ComposableFn to DialogContent.ScreenSizedDialog.
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Every case builds its flags this way: bit 0 of changed is set, then
                // ComposerUtils.updateChangedFlags runs. The int argument is only unboxed.
                int flags = ComposerUtils.updateChangedFlags(this.changed | 1);
                ComposableFn composableFn = (ComposableFn) this.content;
                DialogContent.ScreenSizedDialog((ComposeModifier) this.modifier, (Alignment2) this.first, composableFn, composer, flags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags2 = ComposerUtils.updateChangedFlags(this.changed | 1);
                NavigationHelper.playbackContent((PlaybackState) this.first, (ComposeModifier) this.modifier, (Function0) this.content, composer2, flags2);
                return Unit.INSTANCE;
            // Cases 2, 3 and 4 pass the modifier slot first, then two Function0 values, first
            // before content.
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags3 = ComposerUtils.updateChangedFlags(this.changed | 1);
                AnalyticsLogger.tellaNoContent((TellaNoViewModel) this.modifier, (Function0) this.first, (Function0) this.content, composer3, flags3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags4 = ComposerUtils.updateChangedFlags(this.changed | 1);
                GuideItem.guideContent((Function1) this.modifier, (Function0) this.first, (Function0) this.content, composer4, flags4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags5 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ScreenComposables.actionsContent((ComposeModifier) this.modifier, (Function0) this.first, (Function0) this.content, composer5, flags5);
                return Unit.INSTANCE;
            // Case 5 puts the state from first ahead of the modifier, as case 1 does. Case 6
            // reverses that order.
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags6 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ActivationContent.activationContent((ActivationState) this.first, (ComposeModifier) this.modifier, (Function0) this.content, composer6, flags6);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags7 = ComposerUtils.updateChangedFlags(this.changed | 1);
                BaseSerializer.loadStateContent((ComposeModifier) this.modifier, (LoadState) this.first, (Function0) this.content, composer7, flags7);
                return Unit.INSTANCE;
            // Here content is read as a CertificateDialogCallback and first as a Function1.
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags8 = ComposerUtils.updateChangedFlags(this.changed | 1);
                TextBindingAdapter.certificateContent((ComposeModifier) this.modifier, (Function1) this.first, (CertificateDialogCallback) this.content, composer8, flags8);
                return Unit.INSTANCE;
            // Cases 8, 9, 10 and 12 share one shape: a view model in the modifier slot, a
            // HostState in first and an M_2 in content, passed in that order.
            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags9 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ComposableScreens.guidedTaskTextualScreen((GuidedTaskTextualViewModel) this.modifier, (HostState) this.first, (M_2) this.content, composer9, flags9);
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags10 = ComposerUtils.updateChangedFlags(this.changed | 1);
                f_2.g((GuidedTaskVisualViewModel) this.modifier, (HostState) this.first, (M_2) this.content, composer10, flags10);
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags11 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ScreenComposables.ixdeVanScreen((IxdeVanViewModel) this.modifier, (HostState) this.first, (M_2) this.content, composer11, flags11);
                return Unit.INSTANCE;
            // Passes the toggle state, then the modifier, then a Function1 taken from content.
            case 11:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags12 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ComposeStateProvider.toggleContent((ToggleState) this.first, (ComposeModifier) this.modifier, (Function1) this.content, composer12, flags12);
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags13 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ButtonBindings.readAloudScreen((ReadAloudViewModel) this.modifier, (HostState) this.first, (M_2) this.content, composer13, flags13);
                return Unit.INSTANCE;
            // Cases 13 and the default both carry a FlowType and a String, but in different slots.
            // Case 13 holds the FlowType in modifier and the String in first. The default holds a
            // ComposeModifier in modifier, the FlowType in first and the String in content.
            case 13:
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags14 = ComposerUtils.updateChangedFlags(this.changed | 1);
                f_2.e((FlowType) this.modifier, (String) this.first, (Function0) this.content, composer14, flags14);
                return Unit.INSTANCE;
            // Reached for any switchId outside 0 to 13, for example 14 or -1.
            default:
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags15 = ComposerUtils.updateChangedFlags(this.changed | 1);
                f_2.f((ComposeModifier) this.modifier, (FlowType) this.first, (String) this.content, composer15, flags15);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fills modifier from obj and first from obj2, the reverse of the other constructor. Its
     * untyped parameters suit cases whose modifier slot is not a ComposeModifier, such as 2, 3, 8
     * to 10, 12 and 13.
     */
    public ContentWrapper(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.switchId = i2;
        this.modifier = obj;
        this.first = obj2;
        this.content = obj3;
        this.changed = i;
    }
}
