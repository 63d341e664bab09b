package app.ui.form;

import android.os.Parcelable;

// Kind: INTERFACE
// Signature: Parcelable
public interface SavedStateParcelable extends Parcelable {
}
