/*
 * Parcelable record whose writeToParcel writes nine values as numbered fields 1 to 9, bracketed by
 * b_2.c0 and b_2.d0; CREATOR comes from K_2(6).
 */
package app.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import Dj.b_2;

import Qh.a_2;

import vi.K_2;

public final class WalletPayload extends a_2
{
    public static final Parcelable.Creator<WalletPayload> CREATOR;
    public String code;
    public String description;
    public boolean enabled;
    public String extra;
    public String id;
    public String subtitle;
    public String title;
    public String url;
    public int version;

    static {
        CREATOR = (Parcelable.Creator)new K_2(6);
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        final int c0 = b_2.c0(20293, parcel);
        b_2.X(parcel, 1, this.id, false);
        // The int and boolean fields each get an e0 entry with size 4 before the raw write, and
        // the boolean is written as 1 or 0.
        b_2.e0(parcel, 2, 4);
        parcel.writeInt(this.version);
        b_2.e0(parcel, 3, 4);
        parcel.writeInt((int)(this.enabled ? 1 : 0));
        b_2.X(parcel, 4, this.title, false);
        b_2.X(parcel, 5, this.subtitle, false);
        b_2.X(parcel, 6, this.description, false);
        b_2.X(parcel, 7, this.url, false);
        b_2.X(parcel, 8, this.code, false);
        b_2.X(parcel, 9, this.extra, false);
        // d0 receives the value c0 returned, closing the block once every field is written.
        b_2.d0(c0, parcel);
    }
}
