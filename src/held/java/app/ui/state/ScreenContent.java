/*
 * Re-invokes ComposeHelpers.screenContent with the scope, texts, callbacks, FeatureState, numeric
 * settings and item list captured when the lambda was built, plus the composer it is called with.
 * The sixteen constructor values map one-to-one onto fields, and invoke passes thirteen of them as
 * the screen arguments and the last three as flag words.
 */
package app.ui.state;

import app.ui.layout.GuideScope;

import runtime.Composer;
import runtime.ComposerUtils;

import screens.ComposeHelpers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
    public final GuideScope $scope;
    public final String $title;
    public final String $subtitle;
    public final Function1 $onValueChange;
    public final Function0 $onClick;
    public final Function1 $onItemSelected;
    public final FeatureState $state;
    public final boolean $enabled;
    public final int $position;
    public final int $count;
    public final int $limit;
    public final String $hint;
    public final List $items;
    public final int $changed;
    public final int $changed1;
    public final int $default;

    public ScreenContent(GuideScope guideScope, String str, String str2, Function1 function1, Function0 function0, Function1 function12, FeatureState featureState, boolean z, int i, int i2, int i3, String str3, List list, int i4, int i5, int i6) {
        this.$scope = guideScope;
        this.$title = str;
        this.$subtitle = str2;
        this.$onValueChange = function1;
        this.$onClick = function0;
        this.$onItemSelected = function12;
        this.$state = featureState;
        this.$enabled = z;
        this.$position = i;
        this.$count = i2;
        this.$limit = i3;
        this.$hint = str3;
        this.$items = list;
        this.$changed = i4;
        this.$changed1 = i5;
        this.$default = i6;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = this.$changed;
        // Bit 0 is set on the first flag word alone, so a captured 0 becomes 1 before
        // updateChangedFlags; the second word is only run through updateChangedFlags, and $default
        // goes through untouched.
        int changedFlags = ComposerUtils.updateChangedFlags(i | 1);
        int changedFlags1 = ComposerUtils.updateChangedFlags(this.$changed1);
        List items = this.$items;
        int i2 = this.$default;
        ComposeHelpers.screenContent(this.$scope, this.$title, this.$subtitle, this.$onValueChange, this.$onClick, this.$onItemSelected, this.$state, this.$enabled, this.$position, this.$count, this.$limit, this.$hint, items, composer, changedFlags, changedFlags1, i2);
        return Unit.INSTANCE;
    }
}
