/*
 * Composable restart callback that redraws with the stored key and modifier: switchId 0 calls
 * NavigationHelper.renderScreen and any other id calls CharUtils.renderContent, both with the same
 * composer and flags.
 */
package app.audio;

import modifier.ComposeModifier;

import recomposer.Composer;
import recomposer.ComposerUtils;

import navigation.NavigationHelper;

import app.ui.support.CharUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final ComposeModifier content;
    public final int key;
    public final int changedFlags;
    public final int switchId;

    public ScreenContentLambda(int key, int changedFlags, int switchId, ComposeModifier content) {
        this.switchId = switchId;
        this.key = key;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        // Bit 0 is forced on in the saved flags before they pass through updateChangedFlags; the
        // second invoke argument is not used.
        final int updatedFlags = ComposerUtils.updateChangedFlags(this.changedFlags | 0x1);
        switch (switchId) {
            default: {
                CharUtils.renderContent(this.key, updatedFlags, composer, this.content);
                return Unit.INSTANCE;
            }
            case 0: {}
        }
        NavigationHelper.renderScreen(this.key, updatedFlags, composer, this.content);
        return Unit.INSTANCE;
    }
}
