/*
 * Returns on every invoke the same ArrayList given at construction, whatever i is. Because that
 * instance is shared, changes made through one returned list show in later calls.
 */
package compose.stability;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class ListProvider implements Function0 {
    public final int i;

    public final ArrayList list;

    public ListProvider(ArrayList arrayList, int i) {
        this.i = i;
        this.list = arrayList;
    }

    @Override
    public final Object invoke() {
        int i = this.i;
        ArrayList arrayList = this.list;
        // every variant hands back the same list
        switch (i) {
            case 0:
                return arrayList;
            case 1:
                return arrayList;
            default:
                return arrayList;
        }
    }
}
