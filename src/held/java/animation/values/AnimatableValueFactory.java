/*
 * Builds an animation source over a held list of values. The source class and its variant number
 * are chosen by an integer type that is fixed at construction.
 */
package animation.values;

import app.ui.form.ValuesHolder;

import a6.CompanionFactory;
import a6.FormEvent;
import a6.GuidedTaskVisualData;
import a6.ObservableSource2;

import java.util.List;

public final class AnimatableValueFactory extends ValuesHolder {

    public final int type;

    public AnimatableValueFactory(int i, List list) {
        // The superclass always receives 1 here, whatever type is passed; the type is kept in its
        // own field for createAnimation.
        super(1, list);
        this.type = i;
    }

    @Override
    public final ObservableSource2 createAnimation() {
        switch (this.type) {
            case 0:
                return new GuidedTaskVisualData(0, this.values);
            case 1:
                return new FormEvent(0, this.values);
            case 2:
                return new GuidedTaskVisualData(1, this.values);
            case 3:
                return new FormEvent(1, this.values);
            case 4:
                return new FormEvent(2, this.values);
            case 5:
                return new CompanionFactory(this.values);
            // Any type outside 0 through 5, negatives included, falls back to GuidedTaskVisualData
            // variant 2.
            default:
                return new GuidedTaskVisualData(2, this.values);
        }
    }
}
