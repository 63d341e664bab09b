/*
 * Combines two PathValueFactory parts into one animatable value. Its animation pairs the two
 * sources they build inside an AccountDetailsViewModel, and it counts as animated only when both
 * parts report animation.
 */
package animation.values;

import a6.AccountDetailsViewModel;
import a6.Observable2;
import a6.ObservableSource2;

import java.util.List;

public final class SplitDimensionPathValue implements AnimatableValue {
    public final PathValueFactory first;
    public final PathValueFactory second;

    public SplitDimensionPathValue(PathValueFactory first, PathValueFactory second) {
        this.first = first;
        this.second = second;
    }

    @Override // animation.values.AnimatableValue
    public final ObservableSource2 createAnimation() {
        ObservableSource2 firstAnimation = this.first.createAnimation();
        ObservableSource2 secondAnimation = this.second.createAnimation();
        // PathValueFactory is final and its createAnimation always returns an Observable2, so both
        // casts hold.
        return new AccountDetailsViewModel((Observable2) firstAnimation, (Observable2) secondAnimation);
    }

    @Override // animation.values.AnimatableValue
    public final List getKeyframes() {
        // The two parts carry separate keyframe lists with no single combined one; read keyframes
        // from first or second directly.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override // animation.values.AnimatableValue
    public final boolean hasAnimation() {
        return this.first.hasAnimation() && this.second.hasAnimation();
    }
}
