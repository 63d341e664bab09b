/*
 * Abstract binding for a web page screen: a close button, a progress bar and the WebView, with no
 * bound variables and no observed fields. The constructor stores the three views.
 */
package app.binding6;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;

public abstract class WebViewBinding extends androidx.databinding.ViewDataBinding {

    public final AppCompatImageButton closeButton;
    public final ProgressBar progressBar;
    public final WebView webView;

    public static final int DEFAULT_INCLUDE_ID;

    /**
     * Order is close button, progress bar, web view; the three types differ, so a misordered call
     * fails to compile.
     */
    public WebViewBinding(final androidx.databinding.DataBindingComponent f_2, final View view, final AppCompatImageButton closeButton, final ProgressBar progressBar, final WebView webView) {
        super(f_2, view, 0);
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    static {
        DEFAULT_INCLUDE_ID = 0;
    }
}
