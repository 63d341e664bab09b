/*
 * Binds the authentication screen: four buttons, a close button and a body text, filled from a
 * FragmentObserver state and routed through an AuthenticationViewModel navigator. The state's
 * getters supply the button and body texts and become the value of a lazily created
 * ActionClickListener on the first button. The other four clickable views carry ClickHandler
 * objects that call bindView with ids 1 to 4, and bindView either posts an event on the navigator
 * or navigates up from the state. The dirty bits are 0 for the state, 1 for the navigator and 2
 * for a full rebind.
 */
package app.databinding.onboarding;

import listeners.ActionClickListener;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.bindingkeys.ViewIds;

import app.view.callback.ViewCallback;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import parcel.EventWrapper;

import clicks.ClickHandler;

import navigation.NavigationHelper;

import state.AuthenticationViewModel;
import state.CertificateStoreViewModel;
import state.DataStoreHolder;
import state.FragmentObserver;
import state.ScanState;
import authentication.BaseAuthFragment;

import textbinding.TextBindingAdapter;

public final class TermsBinding extends TermsBindingBase implements ViewCallback {
    public long dirtyFlags;
    /**
     * Taken from slot 1 of the mapped views and given the back handler on a full rebind.
     */
    public final AppCompatImageButton closeButton;
    public final ClickHandler policyClickListener;
    public final ClickHandler privacyClickListener;
    public final ClickHandler termsClickListener;
    public final ClickHandler backClickListener;
    /**
     * Views found by id fill slots 7 to 11; slot 11 is passed to the base as titleText.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Created on the first state-driven pass and reused afterwards, with only its value replaced.
     */
    public ActionClickListener clickHandler;

    static {
        (VIEW_IDS = new SparseIntArray()).put(ViewIds.guideline_start, 7);
        TermsBinding.VIEW_IDS.put(ViewIds.guideline_end, 8);
        TermsBinding.VIEW_IDS.put(ViewIds.guideline_bottom, 9);
        TermsBinding.VIEW_IDS.put(ViewIds.guideline_top, 10);
        TermsBinding.VIEW_IDS.put(ViewIds.tv_terms_policy, 11);
    }

    public TermsBinding(final View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 12, null, TermsBinding.VIEW_IDS));
    }

    private TermsBinding(View view, final Object[] array) {
        // Slot 6 is the first button, 4 the second, 3 the third, 5 the fourth and 2 the body text;
        // slot 0 is the root layout.
        super(null, view, (MaterialButton)array[6], (MaterialButton)array[4], (MaterialButton)array[3], (MaterialButton)array[5], (MaterialTextView)array[11], (MaterialTextView)array[2]);
        Guideline guideline = (Guideline)array[9];
        final Guideline guideline2 = (Guideline)array[8];
        final Guideline guideline3 = (Guideline)array[7];
        final Guideline guideline4 = (Guideline)array[10];
        this.dirtyFlags = -1L;
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        ((ConstraintLayout)array[0]).setTag(null);
        this.closeButton = (AppCompatImageButton)array[1];
        this.closeButton.setTag(null);
        this.bodyText.setTag(null);
        // The click handlers are created after the root tag is set, and invalidateAll runs last,
        // so the first pass attaches all four handlers.
        this.setRootTag(view);
        // Each click handler calls back into bindView with its own id from 1 to 4.
        this.policyClickListener = new ClickHandler(this, 4);
        this.privacyClickListener = new ClickHandler(this, 2);
        this.termsClickListener = new ClickHandler(this, 3);
        this.backClickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void bindView(final int n, final View view) {
        // Ids map to views as set in executeBindings: 1 the close button, 2 the third button, 3
        // the second and 4 the fourth. Each navigator event wraps a shared instance in a new
        // EventWrapper. When no navigator or state is bound, the click does nothing.
        switch (n) {
            case 4: {
                if (this.navigator != null) {
                    this.navigator.events.setValue(new EventWrapper<>(DataStoreHolder.instance));
                    break;
                }
                break;
            }
            case 3: {
                if (this.navigator != null) {
                    this.navigator.events.setValue(new EventWrapper<>(CertificateStoreViewModel.instance));
                    break;
                }
                break;
            }
            case 2: {
                if (this.navigator != null) {
                    this.navigator.events.setValue(new EventWrapper<>(ScanState.instance));
                    break;
                }
                break;
            }
            case 1: {
                if (this.state != null) {
                    // This cast assumes the bound state is always a BaseAuthFragment.
                    NavigationHelper.navController((BaseAuthFragment)this.state).navigateUp();
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Id 5 sets the state and id 93 the navigator; any other id returns false and changes
        // nothing.
        if (5 == n) {
            this.setState((FragmentObserver)o);
        }
        else {
            if (93 != n) {
                return false;
            }
            this.setNavigator((AuthenticationViewModel)o);
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final FragmentObserver state = this.state;
        // Mask 0x5 covers a state change or a full rebind. A navigator change does not rebind any
        // view, because bindView reads the navigator field directly.
        final long n = dirtyFlags & 0x5L;
        String secondText;
        String firstText;
        ActionClickListener clickHandler2;
        String bodyLabel;
        String fourthText;
        String thirdText;
        // If the state bit or the full-rebind bit is set but no state is bound, every text and the
        // first button's listener are set to null.
        if (n != 0x0L && state != null) {
            secondText = state.secondButtonText();
            firstText = state.firstButtonText();
            clickHandler2 = this.clickHandler;
            if (clickHandler2 == null) {
                // Constructed once with argument 3 and kept in clickHandler; later passes only
                // point its value at the current state.
                clickHandler2 = new ActionClickListener(3);
                this.clickHandler = clickHandler2;
            }
            clickHandler2.value = state;
            bodyLabel = state.bodyText();
            fourthText = state.fourthButtonText();
            thirdText = state.thirdButtonText();
        }
        else {
            secondText = null;
            thirdText = null;
            firstText = null;
            clickHandler2 = null;
            bodyLabel = null;
            fourthText = null;
        }
        if (n != 0x0L) {
            // The first button's listener is applied together with the texts, under the same mask.
            this.firstButton.setOnClickListener(clickHandler2);
            TextBindingAdapter.setText(this.firstButton, firstText);
            TextBindingAdapter.setText(this.secondButton, secondText);
            TextBindingAdapter.setText(this.thirdButton, thirdText);
            TextBindingAdapter.setText(this.fourthButton, fourthText);
            TextBindingAdapter.setText(this.bodyText, bodyLabel);
        }
        // The four ClickHandler fields are final, so they are attached only on a full rebind. For
        // example, after setState alone the flags are 0x1, so the texts refresh but these
        // listeners stay as set.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            this.secondButton.setOnClickListener(this.termsClickListener);
            this.thirdButton.setOnClickListener(this.privacyClickListener);
            this.fourthButton.setOnClickListener(this.policyClickListener);
            this.closeButton.setOnClickListener(this.backClickListener);
        }
    }

    @Override
    public final void setState(final FragmentObserver state) {
        this.state = state;
        synchronized (this) {
            // Bit 0 falls inside mask 0x5, so a new state refreshes the texts and the first
            // button's listener.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(5);
        this.requestRebind();
    }

    @Override
    public final void setNavigator(final AuthenticationViewModel navigator) {
        this.navigator = navigator;
        synchronized (this) {
            // Bit 1 is in no mask of executeBindings, so the rebind it requests changes no view;
            // the new navigator takes effect on the next click.
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(93);
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including the navigator bit that executeBindings never acts on.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone matches both masks (0x5 and 0x4), so the next pass sets the texts and
            // all five click listeners.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // The base registers no local fields, so a field change never dirties this binding.
        return false;
    }
}
