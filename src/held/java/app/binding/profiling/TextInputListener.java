/*
 * Inverse-binding listener that copies the input field's text back into the view state. On each
 * change it reads the text through TextBindingAdapter and passes it to the inputText LiveData's l
 * method. If the view state or that LiveData is null, the edit is dropped.
 */
package app.binding.profiling;

import app.data.ErrorCodeException;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LiveData;

import app.bindingadapters.TextBindingAdapter;

public final class TextInputListener implements InverseBindingListener {
	public final ProfilingMotivationFragmentBindingImpl binding;

	public TextInputListener(ProfilingMotivationFragmentBindingImpl profilingMotivationFragmentBindingImpl) {
		this.binding = profilingMotivationFragmentBindingImpl;
	}

	@Override // androidx.databinding.InverseBindingListener
	public final void onChange() {
		ProfilingMotivationFragmentBindingImpl profilingMotivationFragmentBindingImpl = this.binding;
		String text = TextBindingAdapter.getTextString(profilingMotivationFragmentBindingImpl.inputField);
		ErrorCodeException errorCodeException = profilingMotivationFragmentBindingImpl.viewState;
		if (errorCodeException != null) {
			LiveData liveData = errorCodeException.inputText;
			if (liveData != null) {
				liveData.l(text);
			}
		}
	}
}
