/*
 * Holds the views of the dialog_certificate_verify layout and its CertificateVerifyViewModel item
 * variable as an abstract data-binding base whose subclass supplies setItem. Passing 1 to the
 * ViewDataBinding constructor reserves a single observable slot.
 */
package app.binding6;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.certificate.images.CertificateVerifyViewModel;

public abstract class CardActionBinding extends ViewDataBinding {
	public static final int NO_ID;
	static {
		NO_ID = 0;
	}
	public final MaterialButton actionButton;
	public CertificateVerifyViewModel item;
	public final AppCompatImageView iconEnd;
	public final MaterialTextView titleText;
	public final AppCompatImageView iconStart;
	public final MaterialTextView subtitleText;
	
	public abstract void setItem(CertificateVerifyViewModel certificateVerifyViewModel);

	/**
	 * DataBindingUtil.inflate creates the generated binding for this layout; with attachToRoot
	 * true the view is also added to root.
	 */
	public static CardActionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
		return androidx.databinding.DataBindingUtil.inflate(inflater, com.valviren.R.layout.dialog_certificate_verify, root, attachToRoot);
	}
	
	public CardActionBinding(DataBindingComponent bindingComponent, View root,
		MaterialButton materialButton,
		AppCompatImageView appCompatImageView,
		AppCompatImageView appCompatImageView2,
		MaterialTextView materialTextView,
		MaterialTextView materialTextView2) {
		super(bindingComponent, root, 1);
		// The first image parameter becomes iconStart and the second iconEnd, so callers must keep
		// that order.
		this.actionButton = materialButton;
		this.iconStart = appCompatImageView;
		this.iconEnd = appCompatImageView2;
		this.titleText = materialTextView;
		this.subtitleText = materialTextView2;
	}
}
