/*
 * Base holding a title and a body resource id; the constructor takes the title first and the body
 * second.
 */
package app.calrolio.ui;

public abstract class ExplanationResources {
    public final int bodyResId;
    public final int titleResId;

    public ExplanationResources(int i, int i2) {
        this.titleResId = i;
        this.bodyResId = i2;
    }
}
