/*
 * Wraps a value list so that createAnimation always builds an Observable2 over it; the int
 * argument goes straight to the superclass.
 */
package animation.values;

import app.ui.form.ValuesHolder;

import a6.Observable2;
import a6.ObservableSource2;

import java.util.List;

public final class PathValueFactory extends ValuesHolder {
    public PathValueFactory(int i, List list) {
        super(i, list);
    }

    @Override
    public final ObservableSource2 createAnimation() {
        return new Observable2(this.values);
    }
}
