/*
 * Abstract Parcelable base with no members of its own.
 */
package app.payment8;

import android.os.Parcelable;

public abstract class ReactionResult implements Parcelable {
}
