/*
 * Maps InputKind constants to small case numbers for switch statements: NUMBER to 1 and TEXT to 2,
 * while every other ordinal stays 0.
 */
package app.ui;

import input.InputKind;

public abstract class KindSwitchMap {
    public static final int[] $SwitchMap$input$InputKind;

    static {
        // The array length comes from the enum at class load, so any ordinal is a valid index.
        int[] kinds = new int[InputKind.values().length];
        // Constants missing at runtime are skipped
        try {
            kinds[InputKind.NUMBER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            kinds[InputKind.TEXT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$input$InputKind = kinds;
    }
}
