package app.ui.form;

import java.util.Arrays;
import java.util.List;

/**
 * Abstract holder of a list of values under a kind code. e0 returns the list itself, and g0
 * reports whether the list is empty or has a single element whose c() is true. Subclasses supply
 * getValues and getCount.
 */
public abstract class ValuesHolder implements d6.e_2 {
    public final int kind;
    public final List values;

    @Override
    public List e0() {
        return this.values;
    }

    @Override
    public boolean g0() {
        List list = this.values;
        // An empty list gives true without touching any element. Otherwise only a one-element list
        // whose element's c() returns true qualifies, so two or more elements give false.
        return list.isEmpty() || (list.size() == 1 && ((k6.a_2) list.get(0)).c());
    }

    @Override
    public String toString() {
        // Only kind 1 gets custom text. For that kind an empty list yields "", and values [a, b]
        // print as "values=[a, b]".
        switch (this.kind) {
            default:
                return super.toString();
            case 1:
                StringBuilder sb = new StringBuilder();
                List list = this.values;
                if (!list.isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(list.toArray()));
                }
                return sb.toString();
        }
    }

    public ValuesHolder(int kind, List values) {
        this.kind = kind;
        this.values = values;
    }

    public abstract List getValues();

    public abstract int getCount();
}
