/*
 * Implementation of the web-view binding that binds nothing. It registers four view ids and tracks
 * a pending rebind in a single dirty word guarded by the instance lock.
 */
package app.binding6;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;

import app.binding.keys.ViewIds;

public final class WebViewBindingImpl extends WebViewBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Slots 1 to 4 are the toolbar, close button, web view and progress bar. The toolbar has
        // no field in the base class.
        sViewsWithIds.put(ViewIds.toolbar, 1);
        sViewsWithIds.put(ViewIds.close_button, 2);
        sViewsWithIds.put(ViewIds.web_view, 3);
        sViewsWithIds.put(ViewIds.progress_bar, 4);
    }

    public WebViewBindingImpl(androidx.databinding.DataBindingComponent f_2, View view, AppCompatImageButton closeButton, ProgressBar progressBar, WebView webView) {
        super(f_2, view, closeButton, progressBar, webView);
    }



    @Override
    public final boolean setVariable(final int n, final Object o) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Resetting to 0 makes hasPendingBindings false once a pass has run.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag used; requestRebind then schedules executeBindings.
            this.mDirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
}
