/*
 * Holds one TaggedWrapper and eight animatable values, all passed to the constructor and never
 * reassigned. It implements FetchCertificateContinuation through a method that returns null for
 * every input.
 */
package animation.values;

import X5.AnimationComposition;
import X5.DropWhilePredicate;

import app.imaging.TaggedWrapper;
import app.observers.ListObserver;

import e6.FetchCertificateContinuation;

import f6.LifecycleRegistry;

public final class ShapeContentParser implements FetchCertificateContinuation {

    public final TaggedWrapper composition;
    /**
     * Typed only as the interface, so any AnimatableValue implementation can be held here,
     * including one built from two parts.
     */
    public final AnimatableValue valueSource;
    public final AnimatableValueFactory positionFactory;
    public final PathValueFactory scaleFactory;
    public final AnimatableValueFactory rotationFactory;
    public final PathValueFactory opacityFactory;
    public final PathValueFactory startOpacityFactory;
    public final PathValueFactory rotationValue;
    public final PathValueFactory anchorValue;

    /**
     * Assignment follows argument position: the seventh to ninth arguments fill
     * startOpacityFactory, rotationValue and anchorValue whatever their parameter names say, so
     * callers must order them by position.
     */
    public ShapeContentParser(TaggedWrapper taggedWrapper, AnimatableValue animatableValue, AnimatableValueFactory animatableValueFactory, PathValueFactory pathValueFactory, AnimatableValueFactory animatableValueFactory2, PathValueFactory pathValueFactory2, PathValueFactory animatableValue2, PathValueFactory animatableValueFactory3, PathValueFactory animatableValueFactory4) {
        this.composition = taggedWrapper;
        this.valueSource = animatableValue;
        this.positionFactory = animatableValueFactory;
        this.scaleFactory = pathValueFactory;
        this.rotationFactory = animatableValueFactory2;
        this.opacityFactory = pathValueFactory2;
        this.startOpacityFactory = animatableValue2;
        this.rotationValue = animatableValueFactory3;
        this.anchorValue = animatableValueFactory4;
    }

    /**
     * Returns null whatever predicate, composition and registry are given, so a caller gets no
     * ListObserver from this object.
     */
    @Override
    public final ListObserver a(DropWhilePredicate dropWhilePredicate, AnimationComposition animationComposition, LifecycleRegistry lifecycleRegistry) {
        return null;
    }
}
