/*
 * Uses integer division on intValue, so odd values round toward zero: 7 gives 3 and -7 gives -3.
 */
package app.chat;

import kotlin.jvm.functions.Function1;

// Halves an integer argument.
public final class HalveFunction implements Function1 {

    public static final HalveFunction INSTANCE = new HalveFunction();

    @Override
    public final Object invoke(Object obj) {
        return ((Number) obj).intValue() / 2;
    }
}
