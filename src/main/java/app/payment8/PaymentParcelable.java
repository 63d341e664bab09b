/*
 * Abstract Parcelable base with no members; subclasses supply all parceling.
 */
package app.payment8;

import android.os.Parcelable;

public abstract class PaymentParcelable implements Parcelable {
}
