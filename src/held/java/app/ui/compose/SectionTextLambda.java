/*
 * Wraps one of six single-string render calls as a (Composer, Int) function, selected by kind.
 * Both constructors store the same modifier, text, changed value and kind and differ only in
 * parameter order. invoke ignores its integer argument, sets the low bit of changed and runs it
 * through updateChangedFlags. It then passes the flags, composer, modifier and text, in that
 * order, to the renderer for the kind.
 */
package app.ui.compose;

import screens.CharUtils;
import screens.ComposableScreens;

import runtime.Composer;
import runtime.ComposerUtils;

import app.ui.components.UiUtils;

import ui.ComposeModifier;

import icons.ArrowIcons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import widgets.TextBindingAdapter;

import links.UrlUtils;

public final class SectionTextLambda implements Function2 {
    /**
     * Chosen by the caller; 0 to 4 each have their own branch, and every other value, 5 included,
     * reaches showImageFromPath.
     */
    public final int kind;
    public final ComposeModifier modifier;
    public final String text;
    public final int changed;

    /**
     * Takes modifier first, unlike the other constructor, and both take changed before kind, so
     * (m, s, 3, 1) stores changed 3 and kind 1.
     */
    public SectionTextLambda(ComposeModifier modifier, String str, int i, int i2) {
        this.kind = i2;
        this.modifier = modifier;
        this.text = str;
        this.changed = i;
    }

    public SectionTextLambda(String str, ComposeModifier modifier, int i, int i2) {
        this.kind = i2;
        this.text = str;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int changed = this.changed;
        Unit unit = Unit.INSTANCE;
        String str = this.text;
        ComposeModifier modifier = this.modifier;
        switch (kind) {
            case 0:
                // For example, changed 4 gives 4 | 1 = 5 before updateChangedFlags; the other
                // branches set the same bit.
                int updateChangedFlags = ComposerUtils.updateChangedFlags(changed | 1);
                CharUtils.renderText(updateChangedFlags, composer, modifier, str);
                return unit;
            case 1:
                int updateChangedFlags2 = ComposerUtils.updateChangedFlags(changed | 1);
                ArrowIcons.renderArrow(updateChangedFlags2, composer, modifier, str);
                return unit;
            case 2:
                int updateChangedFlags3 = ComposerUtils.updateChangedFlags(changed | 1);
                ComposableScreens.renderScreen(updateChangedFlags3, composer, modifier, str);
                return unit;
            case 3:
                int updateChangedFlags4 = ComposerUtils.updateChangedFlags(changed | 1);
                UrlUtils.renderUrl(updateChangedFlags4, composer, modifier, str);
                return unit;
            case 4:
                TextBindingAdapter.bindText(ComposerUtils.updateChangedFlags(changed | 1), composer, modifier, str);
                return unit;
            default:
                UiUtils.showImageFromPath(ComposerUtils.updateChangedFlags(changed | 1), composer, modifier, str);
                return unit;
        }
    }
}
