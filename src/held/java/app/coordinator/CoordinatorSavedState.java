/*
 * Saves and restores per-child Parcelable state keyed by int ids, layered on top of the base saved
 * state. writeToParcel emits a count, then an int array of keys, then a Parcelable array of
 * values. The Parcel constructor reads those three items back in the same order, so the two must
 * always change together.
 */
package app.coordinator;

import app.creators.ParcelableCreator;

import app.savedstate.SavedStateBase;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class CoordinatorSavedState extends SavedStateBase {
    public static final Parcelable.Creator<CoordinatorSavedState> CREATOR = new ParcelableCreator(20);
    public SparseArray childStates;

    public CoordinatorSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int readInt = parcel.readInt();
        int[] iArr = new int[readInt];
        parcel.readIntArray(iArr);
        Parcelable[] readParcelableArray = parcel.readParcelableArray(classLoader);
        // Keys come back in the order keyAt wrote them, which for a SparseArray is ascending, so
        // append only ever adds to the end.
        this.childStates = new SparseArray(readInt);
        for (int i = 0; i < readInt; i++) {
            this.childStates.append(iArr[i], readParcelableArray[i]);
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int i2;
        super.writeToParcel(parcel, i);
        SparseArray sparseArray = this.childStates;
        // A null childStates is written as size 0, so after a round trip null becomes an empty
        // SparseArray.
        int size = sparseArray != null ? sparseArray.size() : 0;
        parcel.writeInt(size);
        int[] iArr = new int[size];
        Parcelable[] parcelableArr = new Parcelable[size];
        for (i2 = 0; i2 < size; i2++) {
            iArr[i2] = this.childStates.keyAt(i2);
            parcelableArr[i2] = (Parcelable) this.childStates.valueAt(i2);
        }
        parcel.writeIntArray(iArr);
        parcel.writeParcelableArray(parcelableArr, i);
    }

    public CoordinatorSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
