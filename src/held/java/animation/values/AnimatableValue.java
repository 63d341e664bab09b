/*
 * Contract for values that build animation sources and expose keyframes.
 */
package animation.values;

import a6.ObservableSource2;

import java.util.List;

public interface AnimatableValue {
    ObservableSource2 createAnimation();

    List getKeyframes();

    boolean hasAnimation();
}
