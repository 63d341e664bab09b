/*
 * Parcelable form of a user attribute carrying a type code, name, timestamp, origin and a value
 * held as a Long, Double or String. The all-fields constructor picks the Double source by type
 * code, the value constructor sets type 2 and accepts only those three value classes, and
 * writeToParcel writes each field under a numeric field id. getValue returns whichever value field
 * is set, checking Long first, then Double, then String.
 */
package app.analytics3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;

import creators.ParcelableCreatorFactory;
import parcelutil.AndroidUtilsLight0;
import safeparcel.AbstractSafeParcelable;

public final class UserAttributeParcel extends AbstractSafeParcelable {
  public static final Parcelable.Creator<UserAttributeParcel> CREATOR = new ParcelableCreatorFactory(12);
  public final int type;
  public final String name;
  public final long timestamp;
  public final Long longValue;
  public final Double doubleValue;
  public final String stringValue;
  public final String origin;

  public UserAttributeParcel(int type, String name, long timestamp, Long longValue, Float valueFromFloat,
      String stringValue, String origin, Double valueFromEventRecord) {
    this.type = type;
    this.name = name;
    this.timestamp = timestamp;
    this.longValue = longValue;
    // Type 1 converts the Float argument to Double and ignores valueFromEventRecord; every other
    // type uses valueFromEventRecord directly.
    if (type == 1)
      this.doubleValue = valueFromFloat != null ? valueFromFloat.doubleValue() : null;
    else
      this.doubleValue = valueFromEventRecord;
    this.stringValue = stringValue;
    this.origin = origin;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int structStart = AndroidUtilsLight0.beginObjectHeader(20293, dest);
    // Fixed-size fields get a header with their byte length, 4 for the int and 8 for the long.
    AndroidUtilsLight0.writeHeader(dest, 1, 4);
    dest.writeInt(this.type);
    AndroidUtilsLight0.writeString(dest, 2, this.name, false);
    AndroidUtilsLight0.writeHeader(dest, 3, 8);
    dest.writeLong(this.timestamp);
    // Field id 5 is never written; the double goes under id 8.
    AndroidUtilsLight0.writeLongObject(dest, 4, this.longValue);
    AndroidUtilsLight0.writeString(dest, 6, this.stringValue, false);
    AndroidUtilsLight0.writeString(dest, 7, this.origin, false);
    AndroidUtilsLight0.writeDoubleObject(dest, 8, this.doubleValue);
    AndroidUtilsLight0.finishObjectHeader(structStart, dest);
  }

  public final Object getValue() {
    return this.longValue != null ? this.longValue : (this.doubleValue != null ? this.doubleValue : this.stringValue);
  }

  /**
   * Sets at most one of the three value fields. A null value leaves all three null, so getValue
   * returns null.
   */
  public UserAttributeParcel(long timestamp, Object value, String name, String origin) {
    Preconditions.checkNotEmpty(name);
    this.type = 2;
    this.name = name;
    this.timestamp = timestamp;
    this.origin = origin;

    if (value == null) {
      this.longValue = null;
      this.doubleValue = null;
      this.stringValue = null;
    } else if (value instanceof Long) {
      this.longValue = (Long) value;
      this.doubleValue = null;
      this.stringValue = null;
    } else if (value instanceof String) {
      this.longValue = null;
      this.doubleValue = null;
      this.stringValue = (String) value;
    } else if (value instanceof Double) {
      this.longValue = null;
      this.doubleValue = (Double) value;
      this.stringValue = null;
    } else {
      // Other boxed numbers are rejected too; for example, an Integer or Float value throws here.
      throw new IllegalArgumentException("User attribute given of un-supported type");
    }

  }

  public UserAttributeParcel(EventRecord event) {
    // The record's appId becomes the attribute name; EventRecord already requires it to be
    // non-empty, so checkNotEmpty passes.
    this(event.timestamp, event.value, event.appId, event.origin);
  }
}
