/*
 * Declares the binding for the web view bottom sheet layout. It exposes the layout's container,
 * image view and web view, and it holds the bottom sheet view model and click listener that the
 * implementation's setters store before rebinding. One observable slot is reserved, which the
 * implementation uses for the status LiveData.
 */
package app.valsavel.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.LeadDetailsViewModel;

public abstract class WebViewBottomSheetBinding extends ViewDataBinding {
   public static final int NO_ID = 0;
   public final FrameLayout container;
   public final ImageView imageView;
   public final WebView webView;
   public LeadDetailsViewModel bottomSheet;
   public View.OnClickListener clickListener;

   public WebViewBottomSheetBinding(DataBindingComponent bindingComponent, View root, FrameLayout container, ImageView imageView, WebView webView) {
      super(bindingComponent, root, 1);
      this.container = container;
      this.imageView = imageView;
      this.webView = webView;
   }

   public abstract void setBottomSheet(LeadDetailsViewModel bottomSheet);

   public abstract void setClickListener(View.OnClickListener clickListener);
}
