/*
 * Final subclass that passes both of its string arguments unchanged to MlKitDetector's
 * constructor.
 */
package app.base;

import app.vision.MlKitDetector;

public final class TextPairBase extends MlKitDetector {
    public TextPairBase(String str, String str2) {
        super(str, str2);
    }
}
