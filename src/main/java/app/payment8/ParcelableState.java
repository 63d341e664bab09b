/*
 * Parcelable base whose subclasses report processing and completion, a set of flags, a client
 * secret, a code and a message.
 */
package app.payment8;

import android.os.Parcelable;

import java.util.Set;

public abstract class ParcelableState implements Parcelable {
  public abstract boolean isProcessing();

  public abstract boolean isComplete();

  public abstract Set getFlags();

  public abstract String getClientSecret();

  public abstract Integer getCode();

  public abstract String getMessage();
}
