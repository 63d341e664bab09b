package app.talbefen;

import androidx.lifecycle.MutableLiveData;

/**
 * A form field that offers a key-value pair and also exposes its checked state, an error LiveData
 * and a layout id.
 */
public interface FormField
extends ItemProvider {
    boolean isChecked();

    MutableLiveData getErrorLiveData();

    int getLayoutIdValue();
}
