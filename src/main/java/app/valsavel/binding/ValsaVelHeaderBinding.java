/*
 * Declares the binding for the header layout that the form fragment binding includes, holding its
 * container, title view and a title string. It has no observable slots, and the form fragment
 * binding passes its title in through setTitle.
 */
package app.valsavel.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ValsaVelHeaderBinding extends ViewDataBinding {
   public final ConstraintLayout layout;
   public final MaterialTextView titleText;
   public String text;

   public ValsaVelHeaderBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout layout, MaterialTextView titleText) {
      super(bindingComponent, root, 0);
      this.layout = layout;
      this.titleText = titleText;
   }

   public abstract void setTitle(String title);
}
