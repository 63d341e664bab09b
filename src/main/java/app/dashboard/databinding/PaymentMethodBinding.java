/*
 * Serves several layouts with one view binding class: it keeps two views and a root type, and
 * getRoot casts one of the views according to that type. Each static factory inflates a layout,
 * looks up one required child, throws NullPointerException naming the resource when that child is
 * missing, and returns the binding with a fixed type. The factories differ in attaching: inflate
 * attaches only when asked, inflateRow never attaches, and inflateBankList always adds the
 * inflated view to its parent.
 */
package app.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.stripe.android.view.AddPaymentMethodView;

import com.valviren.R;

public final class PaymentMethodBinding implements ViewBinding {

    /**
     * Values 0 to 6 are handled in getRoot, and any other value uses the ConstraintLayout cast.
     */
    public final int rootType;

    @NonNull
    public final View firstView;

    @NonNull
    public final View secondView;

    public PaymentMethodBinding(@NonNull View firstView, @NonNull View secondView, int rootType) {
        this.rootType = rootType;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Only type 1 returns secondView. Every other type returns firstView cast to the class for
        // that type, and a view of another class throws ClassCastException.
        switch (rootType) {
            case 0:
                return (FrameLayout) firstView;
            case 1:
                return (MaterialTextView) secondView;
            case 2:
                return (LinearLayout) firstView;
            case 3:
                return (LinearLayout) firstView;
            case 4:
                return (AppCompatTextView) firstView;
            case 5:
                return (AppCompatImageView) firstView;
            case 6:
                return (FrameLayout) firstView;
        }
        return (ConstraintLayout) firstView;
    }

    /**
     * Fixes the type at 1, so getRoot returns the MaterialTextView passed first.
     */
    public PaymentMethodBinding(@NonNull MaterialTextView secondView, @NonNull MaterialTextView firstView) {
        rootType = 1;
        this.secondView = secondView;
        this.firstView = firstView;
    }


    /**
     * The sandbox's horizontal dots screen (in no file; written from its one caller,
     * SandboxHorizontalDotFragment): type 0, the FrameLayout root first and its dotted progress second.
     */
    @NonNull
    public static PaymentMethodBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the returned view is the layout's own root. It is
        // then added to the parent by hand below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_sandbox_horizontal_dots, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = R.id.dotted_progress;
        // The dotted progress view is required, so a layout without it fails here with the
        // resource name in the message.
        View dots = ViewBindings.findChildViewById(root, id);
        if (dots == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return new PaymentMethodBinding((FrameLayout) root, dots, 0);
    }

    @NonNull
    public static PaymentMethodBinding inflateRow(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The row is never added to the parent here; the caller does that.
        View root = inflater.inflate(R.layout.stripe_add_payment_method_row, parent, false);
        int id = R.id.label;
        AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // Type 2 returns the row root as a LinearLayout.
        return new PaymentMethodBinding((LinearLayout) root, label, 2);
    }

    @NonNull
    public static PaymentMethodBinding inflateBankList(@NonNull LayoutInflater from, @NonNull AddPaymentMethodView parent) {
        View root = from.inflate(R.layout.stripe_bank_list_payment_method, parent, false);
        // The root is added to the parent before the lookup, so it stays attached even when the
        // throw below happens.
        parent.addView(root);
        int id = R.id.bank_list;
        RecyclerView bankList = (RecyclerView) ViewBindings.findChildViewById(root, id);
        if (bankList == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // Type 3 keeps the list as secondView, but getRoot returns the LinearLayout root.
        return new PaymentMethodBinding((LinearLayout) root, bankList, 3);
    }
}
