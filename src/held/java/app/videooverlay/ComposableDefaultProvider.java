/*
 * Function0 that, on every call, returns the result of S0.p_2.F applied to the key fixed at
 * construction and S.e.
 */
package app.videooverlay;

import S0.S;

import kotlin.jvm.functions.Function0;

public final class ComposableDefaultProvider implements Function0 {
    public final int $key;

    public ComposableDefaultProvider(int $key) {
        this.$key = $key;
    }

    @Override
    public final Object invoke() {
        return S0.p_2.F(this.$key, S.e);
    }
}
