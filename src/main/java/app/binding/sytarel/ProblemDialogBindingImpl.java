/*
 * Copies an ImageOneButtonState into the dialog's title, icon, subtitle and button, and observes
 * the state's UI-enabled LiveData to switch the button on or off. setViewState and LiveData
 * changes set bits in dirtyFlags and request a rebind. executeBindings takes and clears those bits
 * under the lock, then updates only the views each bit covers. The button gets a ClickHandler
 * built with this binding as its ViewCallback, and bindView runs the current state's
 * onButtonClicked callback.
 */
package app.binding.sytarel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import clicks.ClickHandler;
import app.view.callback.ViewCallback;

import binders.ButtonBindings;

import imaging.LazyFactory;

import com.valviren.R;
import app.ui.components.ImageOneButtonState;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ProblemDialogBindingImpl extends ProblemDialogBinding implements ViewCallback {
    public final ClickHandler clickHandler;
    // bit 0: buttonEnabled LiveData, bit 1: viewState, bit 2: initial bind
    public long dirtyFlags;
    /**
     * Adds the two containers as binding indexes 5 and 6, next to the views mapBindings finds at
     * indexes 0 to 4.
     */
    public static final SparseIntArray idMap;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idMap = sparseIntArray;
        sparseIntArray.put(R.id.dialog_i_have_a_problem_container, 5);
        idMap.put(R.id.dialog_i_have_a_problem_sub_container, 6);
    }

    @Override
    public final void bindView(int i, View view) {
        // viewState is read at click time, so the callback that runs belongs to the latest state;
        // a null state or a null callback does nothing.
        ImageOneButtonState imageOneButtonState = this.viewState;
        if (imageOneButtonState != null) {
            Function0<Unit> onClick = imageOneButtonState.getOnButtonClicked();
            if (onClick != null) {
                onClick.invoke();
            }
        }
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Any id other than 101 returns false and leaves viewState as it was.
        if (101 != i) {
            return false;
        }
        setViewState((ImageOneButtonState) obj);
        return true;
    }

    @Override
    public final void executeBindings() {
        long j2;
        int i = 0;
        String str;
        int subtitleColor;
        int i2;
        int iconVisibility;
        int iconRes;
        boolean X;
        Boolean bool;
        // The flags are copied and reset under the lock, so changes that arrive during binding set
        // fresh bits for the next pass.
        synchronized (this) {
            j2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ImageOneButtonState imageOneButtonState = this.viewState;
        // Mask 7 covers all three bits. For example, after setViewState alone j2 is 2, so j3 and
        // j2 & 6 are non-zero, but j2 & 4 is 0 and the click listener is not set again.
        long j3 = j2 & 7;
        String str3 = null;
        if (j3 != 0) {
            // Mask 6 is true after a state change or an initial bind, and in either case every
            // text, color, icon and button label is read again from the state.
            if ((j2 & 6) != 0) {
                Integer titleColor;
                Integer subtitleColorValue;
                if (imageOneButtonState != null) {
                    titleColor = imageOneButtonState.getTitleRes();
                    str3 = imageOneButtonState.getTitleText();
                    str = imageOneButtonState.getSubtitleText();
                    iconVisibility = imageOneButtonState.getAlertDescriptionRes();
                    iconRes = imageOneButtonState.getIconRes();
                    subtitleColorValue = imageOneButtonState.getSubtitleRes();
                    i2 = imageOneButtonState.getButtonRes();
                } else {
                    titleColor = null;
                    str3 = null;
                    str = null;
                    subtitleColorValue = null;
                    iconVisibility = 0;
                    iconRes = 0;
                    i2 = 0;
                }
                // safeUnbox turns a null title or subtitle color into 0.
                i = ViewDataBinding.safeUnbox(titleColor);
                subtitleColor = ViewDataBinding.safeUnbox(subtitleColorValue);
            } else {
                str3 = null;
                str = null;
                i = 0;
                iconVisibility = 0;
                iconRes = 0;
                subtitleColor = 0;
                i2 = 0;
            }
            // The LiveData is fetched and registered in slot 0 on every pass with any bit set, so
            // a new state's LiveData replaces the observer of the old one.
            LiveData<Boolean> buttonEnabled = imageOneButtonState != null ? imageOneButtonState.getUIEnabled() : null;
            updateLiveDataRegistration(0, buttonEnabled);
            if (buttonEnabled != null) {
                bool = buttonEnabled.getValue();
            } else {
                bool = null;
            }
            // A null state, a null LiveData or a null value all leave the button disabled.
            X = ViewDataBinding.safeUnbox(bool);
        } else {
            str = null;
            i2 = 0;
            subtitleColor = 0;
            X = false;
            iconVisibility = 0;
            iconRes = 0;
        }
        if ((j2 & 6) != 0) {
            TextViewBindingAdapter.setText(this.title, str3);
            android.support.v4.media.session.f_2.t(this.title, i);
            LazyFactory.setImageTint(this.icon, iconVisibility);
            this.icon.setImageResource(iconRes);
            ButtonBindings.setTextResource(this.button, i2);
            TextViewBindingAdapter.setText(this.subtitle, str);
            android.support.v4.media.session.f_2.t(this.subtitle, subtitleColor);
        }
        // Enabled state is refreshed whenever any bit is set, so a LiveData-only change (bit 0)
        // updates the button without redoing the texts and icon.
        if (j3 != 0) {
            this.button.setEnabled(X);
        }
        // Only invalidateAll sets this bit, so the click listener is attached on the first bind
        // and after each full invalidation.
        if ((j2 & 4) != 0) {
            this.button.setOnClickListener(this.clickHandler);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only the initial-bind bit is set, yet masks 6 and 7 both include it, so the next
            // executeBindings refreshes every view and attaches the listener.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0, the button-enabled LiveData, is the only registered field; changes from any
        // other slot return false.
        if (i != 0) {
            return false;
        }
        return onChangeViewStateButtonEnabled((LiveData) obj, i2);
    }

    @Override
    public final void setViewState(ImageOneButtonState imageOneButtonState) {
        this.viewState = imageOneButtonState;
        synchronized (this) {
            // Bit value 2 makes the next executeBindings read the new state; the LiveData is
            // registered again there too.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    public ProblemDialogBindingImpl(View view) {
        // mapBindings collects 7 entries: the tagged views at 0 to 4 and, through idMap, the
        // containers at 5 and 6.
        this(view, ViewDataBinding.mapBindings(null, view, 7, null, idMap));
    }

    private ProblemDialogBindingImpl(View view, Object[] bindings) {
        // Index 3 is the title, 1 the icon, 4 the button and 2 the subtitle; index 0 is the
        // ScrollView root.
        super(null, view, (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[1], (MaterialButton) bindings[4], (AppCompatTextView) bindings[2]);
        // The -1 is replaced by 4 when invalidateAll runs at the end of this constructor.
        this.dirtyFlags = -1L;
        FrameLayout container = (FrameLayout) bindings[5];
        LinearLayout subContainer = (LinearLayout) bindings[6];
        // The tags were only needed for mapBindings to find the views, so they are cleared once
        // the views are mapped.
        this.title.setTag(null);
        this.icon.setTag(null);
        this.button.setTag(null);
        this.subtitle.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        setRootTag(view);
        // Created before invalidateAll so that the bind it triggers has a listener to attach for
        // bit value 4.
        this.clickHandler = new ClickHandler(this, 1);
        invalidateAll();
    }

    private boolean onChangeViewStateButtonEnabled(LiveData<Boolean> liveData, int i) {
        // Only change id 0 sets bit 0 and returns true; other ids leave the flags untouched.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }
}
