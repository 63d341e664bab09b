/*
 * Holds the root of the web view screen's layout together with its back view and its web view,
 * each looked up once by id when the layout is inflated, so callers read them as fields instead of
 * searching the tree again.
 */
package com.valviren.features.certificatestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;

import com.valviren.R;

/**
 * View binding of activity_linkedin_web_view.
 */
public final class ActivityLinkedinWebViewBinding implements ViewBinding {
    private final View rootView;
    /**
     * Typed as a plain View, so callers can attach listeners but get no widget-specific API; like
     * linkedinWebView, it is null if the layout has no view with that id.
     */
    public final View GoBack;
    public final WebView linkedinWebView;

    private ActivityLinkedinWebViewBinding(View rootView, View goBack, WebView linkedinWebView) {
        this.rootView = rootView;
        this.GoBack = goBack;
        this.linkedinWebView = linkedinWebView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityLinkedinWebViewBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false leaves the root unattached, so the
        // caller must attach it itself, for example with setContentView.
        View root = inflater.inflate(R.layout.activity_linkedin_web_view, null, false);
        return new ActivityLinkedinWebViewBinding(root, root.findViewById(R.id.GoBack), root.findViewById(R.id.linkedinWebView));
    }
}
