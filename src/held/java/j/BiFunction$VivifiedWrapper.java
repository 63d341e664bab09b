/*
 * Adapts a java.util.function.BiFunction to the j$.util.function.BiFunction interface by holding
 * it and forwarding calls; the private constructor makes convert the only way to build one.
 */
package j$.util.function;

public final class BiFunction$VivifiedWrapper
implements BiFunction {
    final java.util.function.BiFunction wrapped;

    private BiFunction$VivifiedWrapper(java.util.function.BiFunction wrapped) {
        this.wrapped = wrapped;
    }

    public static BiFunction convert(java.util.function.BiFunction wrapped) {
        BiFunction biFunction$VivifiedWrapper;
        if (wrapped == null) {
            biFunction$VivifiedWrapper = null;
            return biFunction$VivifiedWrapper;
        }
        // A WrappedBiFunction gives back its own wrapped field rather than getting another adapter
        // nested around it.
        biFunction$VivifiedWrapper = wrapped instanceof WrappedBiFunction ? ((WrappedBiFunction) wrapped).wrapped : new BiFunction$VivifiedWrapper(wrapped);
        return biFunction$VivifiedWrapper;
    }

    @Override
    public final BiFunction andThen(Function after) {
        // The wrapped function does the composing, and its result is converted back so callers get
        // the j$ type.
        return BiFunction$VivifiedWrapper.convert(this.wrapped.andThen(FunctionConversions.convert(after)));
    }

    @Override
    public final Object apply(Object t, Object u) {
        return this.wrapped.apply(t, u);
    }
}
