/*
 * Holds a mutable LinkedHashMap that is either empty or built by E_2.h0 from an o_2's map; h_2.a()
 * turns it back into an o_2.
 */
package T5;

import Gq.E_2;

import java.util.LinkedHashMap;

public final class n_2 {
    public final LinkedHashMap a;

    public n_2(o_2 parameters) {
        this.a = E_2.h0(parameters.a);
    }

    public n_2() {
        this.a = new LinkedHashMap();
    }
}
