/*
 * Base for the fragment_authentication binding. It holds the six mapped views and the two
 * variables, state and navigator. TermsBinding writes them in its setters and reads them in
 * executeBindings and bindView. inflate lets DataBindingUtil create the concrete binding for that
 * layout.
 */
package app.databinding.onboarding;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import state.AuthenticationViewModel;
import state.FragmentObserver;

public abstract class TermsBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;
    public final MaterialButton fourthButton;
    public final MaterialTextView titleText;
    public final MaterialTextView bodyText;
    /**
     * Read by executeBindings for the texts and by bindView's close action, where it is cast to
     * BaseAuthFragment.
     */
    public FragmentObserver state;
    /**
     * Read only when a click reaches bindView, so a null navigator makes ids 2 to 4 do nothing.
     */
    public AuthenticationViewModel navigator;

    static {
        DEFAULT_ID = 0;
    }

    public TermsBindingBase(final androidx.databinding.DataBindingComponent databindingComponent, final View view, final MaterialButton firstButton, final MaterialButton secondButton, final MaterialButton thirdButton, final MaterialButton fourthButton, final MaterialTextView titleText, final MaterialTextView bodyText) {
        // A local field count of 0 means no observable fields, matching TermsBinding's
        // onFieldChange, which always returns false.
        super(databindingComponent, view, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    public abstract void setState(final FragmentObserver p0);

    public abstract void setNavigator(final AuthenticationViewModel p0);

    public static TermsBindingBase inflate(final android.view.LayoutInflater inflater, final android.view.ViewGroup root, final boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, app.bindingkeys.AuthLayoutIds.fragment_authentication, root, attachToRoot);
    }
}
