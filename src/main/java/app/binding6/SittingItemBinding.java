/*
 * Abstract data-binding base for the dialog_invalid_sitting layout: it stores the button, icon,
 * container and two texts and declares the SittingItem variable that a subclass binds. Passing 1
 * to the ViewDataBinding constructor reserves the single observable slot that the subclass uses
 * for the item's visible LiveData.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.valviren.R;

import tortalia.ui.SittingItem;

public abstract class SittingItemBinding extends ViewDataBinding {
	public static final int NO_ID;
	static {
		NO_ID = 0;
	}
	public SittingItem item;
	
	public abstract void setItem(SittingItem item);
	
	public SittingItemBinding(DataBindingComponent bindingComponent, View root,
		MaterialButton materialButton,
		AppCompatImageView appCompatImageView,
		LinearLayout linearLayout,
		AppCompatTextView appCompatTextView,
		AppCompatTextView appCompatTextView2) {
		super(bindingComponent, root, 1);
		this.button = materialButton;
		this.imageView = appCompatImageView;
		this.container = linearLayout;
		this.titleText = appCompatTextView;
		this.bodyText = appCompatTextView2;
	}
	
	public final MaterialButton button;
	public final AppCompatImageView imageView;
	public final LinearLayout container;
	public final AppCompatTextView titleText;
	public final AppCompatTextView bodyText;

	public static SittingItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		// DataBindingUtil.inflate creates the generated binding for this layout; with attachToRoot
		// true the view is also added to root.
		return DataBindingUtil.inflate(inflater, R.layout.dialog_invalid_sitting, root, attachToRoot, null);
	}
}
