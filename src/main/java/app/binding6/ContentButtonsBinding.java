/*
 * Abstract data-binding base for a layout with an icon, a label, and primary and secondary
 * buttons. It carries three variables, a CertificateContactViewModel model, a
 * SpannableStringBuilder description and a click listener, whose setters a subclass implements.
 * Passing 0 to the ViewDataBinding constructor reserves no observable slots, so nothing here is
 * watched for changes after binding.
 */
package app.binding6;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.states.CertificateContactViewModel;

public abstract class ContentButtonsBinding extends androidx.databinding.ViewDataBinding {
	public static final int NO_ID;
	static {
		NO_ID = 0;
	}
	public final ConstraintLayout rootLayout;
	public CertificateContactViewModel model;
	public SpannableStringBuilder description;
	public final AppCompatImageView icon;
	public final MaterialTextView label;
	public android.view.View.OnClickListener clickListener;
	public final MaterialButton secondaryButton;
	public final MaterialButton primaryButton;
	
	public abstract void setModel(CertificateContactViewModel certificateContactViewModel);
	
	public abstract void setDescription(SpannableStringBuilder spannableStringBuilder);
	
	public abstract void setClickListener(android.view.View.OnClickListener clickListener);
	
	public ContentButtonsBinding(DataBindingComponent bindingComponent, View root,
		MaterialButton materialButton,
		MaterialButton materialButton2,
		ConstraintLayout constraintLayout,
		AppCompatImageView appCompatImageView,
		MaterialTextView materialTextView) {
		super(bindingComponent, root, 0);
		// The first button parameter is stored as primaryButton and the second as secondaryButton,
		// so the subclass must pass them in that order.
		this.primaryButton = materialButton;
		this.secondaryButton = materialButton2;
		this.rootLayout = constraintLayout;
		this.icon = appCompatImageView;
		this.label = materialTextView;
	}
}
