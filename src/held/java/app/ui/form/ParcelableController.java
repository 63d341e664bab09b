/*
 * Parcelable base whose subclasses return a SittingsLogCollector through getController.
 */
package app.ui.form;

import android.os.Parcelable;

public abstract class ParcelableController implements Parcelable {


   public abstract SittingsLogCollector getController();
}
