/*
 * Holds the progress button's state in LiveData, starting idle with the default button text.
 */
package app.progressbutton;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.valviren.R;

public final class ProgressButtonViewModel extends ViewModel {
    public final MutableLiveData<ProgressButtonState> state;

    public ProgressButtonViewModel() {
        int initialText = R.string.question_template_button_text;
        this.state = new MutableLiveData<>(new ProgressButtonState(initialText, false));
    }

    /**
     * While processing, the button text becomes the empty-string resource; otherwise it goes back
     * to the default text.
     */
    public final void setProcessing(boolean processing) {
        int text = R.string.empty_string;
        int defaultText = R.string.question_template_button_text;
        if (!processing) {
            text = defaultText;
        }
        // postValue can be called from any thread; if several values are posted before dispatch,
        // only the last reaches observers.
        this.state.postValue(new ProgressButtonState(text, processing));
    }
}
