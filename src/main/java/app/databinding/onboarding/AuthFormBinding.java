/*
 * Binds a form built from two included layouts, a text input and a password input, to two
 * FormFieldState models. A model arriving through setVariable or a setter is stored, its dirty bit
 * is set, and a rebind is requested. executeBindings then hands only the changed model to its
 * child binding and lets both children run their own pending bindings. bind() maps the inflated
 * view into five slots, builds the binding, registers the children and starts with a full rebind.
 * The setters, the change handlers and executeBindings all update dirtyFlags under the binding's
 * lock.
 */
package app.databinding.onboarding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import androidx.lifecycle.LifecycleOwner;

import app.bindingkeys.AuthLayoutIds;
import app.bindingkeys.ViewIds;
import app.ui.components.FormFieldState;

public final class AuthFormBinding extends AuthFormBindingBase {

    /**
     * Five binding slots. In the static block, the view in slot 0 is recorded as including the two
     * input layouts, which are placed in slots 1 and 2.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        AuthFormBinding.sIncludes.setIncludes(0, new String[] { "view_auth_text_input", "view_auth_password_input" }, new int[] { 1, 2 }, new int[] { AuthLayoutIds.view_auth_text_input, AuthLayoutIds.view_auth_password_input });
        (sViewsWithIds = new SparseIntArray()).put(ViewIds.label_email, 3);
        // The two label views are found by view id and placed in slots 3 and 4.
        AuthFormBinding.sViewsWithIds.put(ViewIds.label_password, 4);
    }

    /**
     * The owner is also passed to both included bindings, so any LiveData they observe follows the
     * same lifecycle as this binding.
     */
    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.emailInputBinding.setLifecycleOwner(lifecycleOwner);
        this.passwordInputBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Id 75 sets the password model and id 31 the email model. Any other id returns false, so the
     * caller knows the variable does not belong here. A value of the wrong type makes the cast
     * throw ClassCastException.
     */
    @Override
    public final boolean setVariable(final int n, final Object o) {
        if (75 == n) {
            this.setPasswordViewModel((FormFieldState)o);
        }
        else {
            if (31 != n) {
                return false;
            }
            this.setEmailViewModel((FormFieldState)o);
        }
        return true;
    }

    // bits 0-1 track the included bindings, 2 the password model, 3 the email model, 4 a full rebind
    @Override
    public final void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final FormFieldState passwordInputModel = this.passwordInputModel;
        final FormFieldState emailInputModel = this.emailInputModel;
        final boolean b = (dirtyFlags & 0x14L) != 0x0L;
        // Mask 0x18 is bit 3 or bit 4, and 0x14 is bit 2 or bit 4. Example: after only
        // setEmailViewModel the flags are 0x8; 0x8 & 0x18 is nonzero while 0x8 & 0x14 is zero, so
        // only the email child receives a new model.
        if ((dirtyFlags & 0x18L) != 0x0L) {
            this.emailInputBinding.setViewModel(emailInputModel);
        }
        if (b) {
            this.passwordInputBinding.setViewModel(passwordInputModel);
        }
        // Both children run their pending bindings on every pass, whether or not their model
        // changed here.
        executeBindingsOn(this.emailInputBinding);
        executeBindingsOn(this.passwordInputBinding);
    }

    @Override
    public final void setEmailViewModel(final FormFieldState emailInputModel) {
        // The field is written before the flag is set and the rebind requested, so the pass that
        // follows reads the new model.
        this.emailInputModel = emailInputModel;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(31);
        this.requestRebind();
    }

    @Override
    public final void setPasswordViewModel(final FormFieldState passwordInputModel) {
        this.passwordInputModel = passwordInputModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(75);
        this.requestRebind();
    }

    /**
     * Only property id 0 marks bit 0. Any other id returns false and leaves the flags alone.
     */
    public final boolean onChangeViewModel(final int n) {
      final boolean mFalse = false;
      if (n != 0) {
        return mFalse;
      }
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
        return true;
      }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending work in either child also counts, because executeBindings always drives both
        // children.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.emailInputBinding.hasPendingBindings()) {
            return true;
        }
        if (this.passwordInputBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so the flags become exactly bit 4. Both mask tests in
            // executeBindings accept that bit, so each child is given its model again.
            this.dirtyFlags = 16L;
        }
        this.emailInputBinding.invalidateAll();
        this.passwordInputBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Local field 0 goes to onChangeViewModel, and local field 1 sets bit 1; each is handled
        // only for property id 0. These two ids match the count of 2 that the base class passes to
        // ViewDataBinding.
        if (n == 0) {
            return this.onChangeViewModel(n2);
        }
        if (n != 1) {
            return false;
        }
        boolean mBooleanTrue = false;
        if (n2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                mBooleanTrue = true;
            }
        }
        return mBooleanTrue;
    }

    /** Binds the e-mail and password form (the authentication mapper's case 11). */
    public static AuthFormBinding bind(final View view) {
        // Five slots are read. Slots 1 and 2 hold the included text and password input
        // bindings, and slots 3 and 4 the two labels. The included layouts come from
        // the includes table.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 5, AuthFormBinding.sIncludes, AuthFormBinding.sViewsWithIds);
        // The casts throw if the included layouts are not these binding types. An include that is
        // absent leaves null.
        SingleFieldFormBinding textInput = (SingleFieldFormBinding) bindings[1];
        TwoFieldFormBinding passwordInput = (TwoFieldFormBinding) bindings[2];
        AuthFormBinding binding = new AuthFormBinding(null, view, textInput, passwordInput);
        // Starts with every bit set. The invalidateAll call below replaces this with 16 before any
        // binding pass.
        binding.dirtyFlags = -1L;
        // Children are registered only when present, so a missing include is skipped rather than
        // dereferenced.
        if (textInput != null) {
            binding.setContainedBinding(textInput);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        if (passwordInput != null) {
            binding.setContainedBinding(passwordInput);
        }
        // The root view is tagged after the children are registered. invalidateAll then marks a
        // full rebind and requests the first pass.
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }

    public AuthFormBinding(final DataBindingComponent f2, final View view, final SingleFieldFormBinding emailInputBinding, final TwoFieldFormBinding passwordInputBinding) {
        super(f2, view, emailInputBinding, passwordInputBinding);
    }
}
