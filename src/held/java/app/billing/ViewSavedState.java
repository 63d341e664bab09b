/*
 * Saved view state that adds an expanded flag and a position to the superclass state.
 * writeToParcel writes them after the superclass data, and the Parcel constructor reads them back
 * in that same order.
 */
package app.billing;

import android.os.Parcel;
import android.os.Parcelable;

public final class ViewSavedState extends X2.b_2 {
    public static final Parcelable.Creator<ViewSavedState> CREATOR = new Ei.g(8);
    public boolean expanded;
    public int position;

    public ViewSavedState(Parcel parcel) {
        super(parcel, null);
        // Reads must mirror writeToParcel: the flag first as an int where nonzero means true, then
        // position.
        this.expanded = parcel.readInt() != 0;
        this.position = parcel.readInt();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.expanded ? 1 : 0);
        parcel.writeInt(this.position);
    }

    public ViewSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
