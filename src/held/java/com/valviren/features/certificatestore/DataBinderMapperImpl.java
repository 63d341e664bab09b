/*
 * Resolves a layout resource id plus an inflated view into the matching binding object for the
 * eighteen certificate store layouts. The static table turns each layout id into a local number
 * from 1 to 18. c() switches on that number, checks that the view's tag equals the expected layout
 * string, and then builds the binding. For five of the layouts it first collects child views with
 * r_2.o and sets the flags and tags itself; the others take only the view. a() returns four other
 * mapper instances, b() reads a name from DataBindingKeys, and d() only checks arrays of views;
 * the static initializer fills the table before any of them can read it.
 */
package com.valviren.features.certificatestore;

import strings.StringFormatter;

import app.binding.keys.DataBindingKeys;
import app.binding.keys.LayoutIds;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.e_2;
import androidx.databinding.r_2;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import app.binding6.AnimationPerksBindingImpl;
import app.binding6.BackHeaderBinding;
import app.binding6.BuyCertificateBindingImpl;
import app.binding6.CertificateContactBinding;
import app.binding6.CertificateImagePickerBinding2;
import app.binding6.CertificateNamePickerBinding2;
import app.binding6.CertificatePresentationBinding;
import app.binding6.CertificateSectionBinding;
import app.binding6.CertificateStartBindingImpl;
import app.binding6.CertificateVerifyBinding;
import app.binding6.CertificatesFragmentBinding;
import app.binding6.ChoiceBinding;
import app.binding6.EnglishScoreBinding;
import app.binding6.HeaderButtonBinding;
import app.binding6.PerksViewPagerBindingImpl;
import app.binding6.SittingItemViewBinding;
import app.binding6.UspBottomSheetBinding;
import app.binding6.WebViewBindingImpl;

/**
 * Every method here overrides e_2, and the only state is the static certificateStoreLayoutIds
 * table, so instances carry no fields of their own.
 */
public class DataBinderMapperImpl extends e_2 {
    // Maps layout resource ids to the local index used in c().
    public static final SparseIntArray certificateStoreLayoutIds;

    @Override
    public final List a() {
        // Capacity 4 matches the four adds below, and each call builds fresh instances, so callers
        // get a new list every time.
        ArrayList arrayList = new ArrayList(4);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.valviren.coreui.DataBinderMapperImpl());
        arrayList.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        arrayList.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final String b(int brId) {
        // Only a lookup: the id goes straight to DataBindingKeys.keysByLocalId and the result is
        // cast to String, with no check of the id in this method.
        return (String) DataBindingKeys.keysByLocalId.get(brId);
    }

    @Override
    public final r_2 c(int layoutId, View view) {
        // SparseIntArray.get returns 0 for a key it does not hold, so a layout id that was never
        // put in the static block gives 0 and the method returns null rather than throwing; for
        // example, dialog_certificate_store reads as 7.
        int localId = certificateStoreLayoutIds.get(layoutId);
        if (localId <= 0) {
            return null;
        }
        // A null tag throws RuntimeException in the else branch before any case runs, while a
        // non-null tag that differs from the expected string throws IllegalArgumentException
        // inside its case.
        Object tag = view.getTag();
        if (tag != null) {
            // Cases 1 to 18 mirror the values put in the static table, so adding a layout needs
            // both a put and a case; a value without a case falls out of the switch and reaches
            // the final return null.
            switch (localId) {
                case 1:
                    if ("layout/activity_linkedin_web_view_0".equals(tag)) {
                        // The count 5 is one more than the highest index read here (4); elements
                        // are cast by position, so a different view type at any index throws
                        // ClassCastException.
                        Object[] webViewBindings = r_2.o(view, 5, null, WebViewBindingImpl.VIEW_IDS);
                        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) webViewBindings[2];
                        ProgressBar progressBar = (ProgressBar) webViewBindings[4];
                        FrameLayout frameLayout = (FrameLayout) webViewBindings[1];
                        WebView webView = (WebView) webViewBindings[3];
                        WebViewBindingImpl activityLinkedinWebView = new WebViewBindingImpl(null, view, appCompatImageButton, progressBar, webView);
                        // -1 sets every bit of dirtyFlags, and it is assigned before Z and k run,
                        // so those calls start with every flag position marked.
                        activityLinkedinWebView.dirtyFlags = -1;
                        ((LinearLayout) webViewBindings[0]).setTag(null);
                        activityLinkedinWebView.Z(view);
                        activityLinkedinWebView.k();
                        return activityLinkedinWebView;
                    }
                    // Reached when the view carries some other tag with this layout id, for
                    // example layout/dialog_certificate_store_0; the message is built by
                    // StringFormatter from the received tag and the fixed text.
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for activity_linkedin_web_view is invalid. Received: "));
                case 2:
                    if ("layout/dialog_certificate_generation_image_picker_0".equals(tag)) {
                        // This and the other single-argument cases pass only the view; unlike
                        // cases 1, 5, 6, 16 and 17, no child array, flag setting or tag clearing
                        // happens in this method.
                        return new CertificateImagePickerBinding2(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for dialog_certificate_generation_image_picker is invalid. Received: "));
                case 3:
                    if ("layout/dialog_certificate_generation_name_picker_0".equals(tag)) {
                        return new CertificateNamePickerBinding2(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for dialog_certificate_generation_name_picker is invalid. Received: "));
                case 4:
                    if ("layout/dialog_certificate_presentation_0".equals(tag)) {
                        return new CertificatePresentationBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for dialog_certificate_presentation is invalid. Received: "));
                case 5:
                    if ("layout/dialog_certificate_preview_0".equals(tag)) {
                        // Nine slots, indices 0 to 8; the guidelines, image and text at 1 to 6 are
                        // each cast by position, so each slot must hold that type.
                        Object[] previewBindings = r_2.o(view, 9, null, CertificateStartBindingImpl.VIEW_IDS);
                        MaterialButton materialButton = (MaterialButton) previewBindings[8];
                        MaterialButton materialButton2 = (MaterialButton) previewBindings[7];
                        Guideline guideline = (Guideline) previewBindings[4];
                        Guideline guideline2 = (Guideline) previewBindings[2];
                        Guideline guideline3 = (Guideline) previewBindings[1];
                        Guideline guideline4 = (Guideline) previewBindings[3];
                        AppCompatImageView appCompatImageView = (AppCompatImageView) previewBindings[5];
                        AppCompatTextView appCompatTextView = (AppCompatTextView) previewBindings[6];
                        // The constructor takes the button from index 8 first and then the one
                        // from index 7, not ascending index order.
                        CertificateStartBindingImpl dialogCertificatePreview = new CertificateStartBindingImpl(null, view, materialButton, materialButton2);
                        dialogCertificatePreview.dirtyFlags = -1;
                        ((ConstraintLayout) previewBindings[0]).setTag(null);
                        dialogCertificatePreview.Z(view);
                        dialogCertificatePreview.k();
                        return dialogCertificatePreview;
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for dialog_certificate_preview is invalid. Received: "));
                case 6:
                    if ("layout/dialog_certificate_redeem_tier3_0".equals(tag)) {
                        // Seven slots, 0 to 6; the constructor gets the button at 1, the text view
                        // at 6 and the plain View at 5.
                        Object[] redeemBindings = r_2.o(view, 7, null, HeaderButtonBinding.viewIndexMap);
                        MaterialButton materialButton3 = (MaterialButton) redeemBindings[1];
                        Guideline guideline5 = (Guideline) redeemBindings[4];
                        Guideline guideline6 = (Guideline) redeemBindings[3];
                        Guideline guideline7 = (Guideline) redeemBindings[2];
                        MaterialTextView materialTextView = (MaterialTextView) redeemBindings[6];
                        View view2 = (View) redeemBindings[5];
                        HeaderButtonBinding dialogCertificateRedeemTier3 = new HeaderButtonBinding(null, view, materialButton3, materialTextView, view2);
                        dialogCertificateRedeemTier3.dirtyFlags = -1;
                        // The button's tag is cleared through the new binding's field, which
                        // exists only after construction, and then the tag of the element at index
                        // 0 is cleared.
                        dialogCertificateRedeemTier3.button.setTag(null);
                        ((ConstraintLayout) redeemBindings[0]).setTag(null);
                        dialogCertificateRedeemTier3.Z(view);
                        dialogCertificateRedeemTier3.k();
                        return dialogCertificateRedeemTier3;
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for dialog_certificate_redeem_tier3 is invalid. Received: "));
                case 7:
                    if ("layout/dialog_certificate_store_0".equals(tag)) {
                        return new CertificatesFragmentBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for dialog_certificate_store is invalid. Received: "));
                case 8:
                    if ("layout/dialog_certificate_verify_0".equals(tag)) {
                        return new CertificateVerifyBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for dialog_certificate_verify is invalid. Received: "));
                case 9:
                    if ("layout/dialog_contact_info_0".equals(tag)) {
                        return new CertificateContactBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for dialog_contact_info is invalid. Received: "));
                case 10:
                    if ("layout/dialog_invalid_sitting_0".equals(tag)) {
                        return new SittingItemViewBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for dialog_invalid_sitting is invalid. Received: "));
                case 11:
                    if ("layout/item_currency_picker_0".equals(tag)) {
                        // ChoiceBinding takes an int ahead of the view, and this case passes 0.
                        return new ChoiceBinding(0, view);
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for item_currency_picker is invalid. Received: "));
                case 12:
                    if ("layout/item_usp_0".equals(tag)) {
                        return new EnglishScoreBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for item_usp is invalid. Received: "));
                case 13:
                    if ("layout/view_certificate_presentation_header_0".equals(tag)) {
                        return new BackHeaderBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for view_certificate_presentation_header is invalid. Received: "));
                case 14:
                    if ("layout/view_certificatestore_textual_description_certificate_0".equals(tag)) {
                        return new UspBottomSheetBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for view_certificatestore_textual_description_certificate is invalid. Received: "));
                case 15:
                    if ("layout/view_certificatestore_textual_description_later_0".equals(tag)) {
                        return new BuyCertificateBindingImpl(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for view_certificatestore_textual_description_later is invalid. Received: "));
                case 16:
                    if ("layout/view_certificatestore_visual_description_certificate_0".equals(tag)) {
                        // Seven slots, 0 to 6; the Lottie view at 5, pager at 4, tabs at 3 and
                        // text at 6 reach the constructor in that order, while the guidelines at 1
                        // and 2 are cast by position.
                        Object[] visualCertificateBindings = r_2.o(view, 7, null, PerksViewPagerBindingImpl.VIEW_IDS);
                        LottieAnimationView lottieAnimationView = (LottieAnimationView) visualCertificateBindings[5];
                        Guideline guideline8 = (Guideline) visualCertificateBindings[2];
                        Guideline guideline9 = (Guideline) visualCertificateBindings[1];
                        ViewPager2 viewPager2 = (ViewPager2) visualCertificateBindings[4];
                        TabLayout tabLayout = (TabLayout) visualCertificateBindings[3];
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) visualCertificateBindings[6];
                        PerksViewPagerBindingImpl viewCertificatestoreVisualDescriptionCertificate = new PerksViewPagerBindingImpl(null, view, lottieAnimationView, viewPager2, tabLayout, appCompatTextView2);
                        viewCertificatestoreVisualDescriptionCertificate.dirtyFlags = -1;
                        ((ConstraintLayout) visualCertificateBindings[0]).setTag(null);
                        viewCertificatestoreVisualDescriptionCertificate.Z(view);
                        viewCertificatestoreVisualDescriptionCertificate.k();
                        return viewCertificatestoreVisualDescriptionCertificate;
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for view_certificatestore_visual_description_certificate is invalid. Received: "));
                case 17:
                    if ("layout/view_certificatestore_visual_description_later_0".equals(tag)) {
                        // Two slots, indices 0 and 1, with the element at 0 cast to FrameLayout.
                        Object[] visualLaterBindings = r_2.o(view, 2, null, AnimationPerksBindingImpl.VIEW_IDS);
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) visualLaterBindings[1];
                        AnimationPerksBindingImpl viewCertificatestoreVisualDescriptionLater = new AnimationPerksBindingImpl(0, view, null);
                        viewCertificatestoreVisualDescriptionLater.dirtyFlags = -1;
                        ((FrameLayout) visualLaterBindings[0]).setTag(null);
                        viewCertificatestoreVisualDescriptionLater.Z(view);
                        viewCertificatestoreVisualDescriptionLater.k();
                        return viewCertificatestoreVisualDescriptionLater;
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for view_certificatestore_visual_description_later is invalid. Received: "));
                case 18:
                    if ("layout/view_currency_picker_0".equals(tag)) {
                        return new CertificateSectionBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for view_currency_picker is invalid. Received: "));
            }
        } else {
            // Thrown for any layout in the table whose view has no tag; ids outside the table
            // never get here because of the early return.
            throw new RuntimeException("view must have a tag");
        }
        // Reached only when a local id has no matching case in the switch.
        return null;
    }

    @Override
    public final r_2 d(View[] views, int layoutId) {
        // An empty array returns null before the table is read, so views[0] below always exists.
        if (views.length == 0) {
            return null;
        }
        int localId = certificateStoreLayoutIds.get(layoutId);
        // Only the first view is inspected, and no path builds a binding: an unknown layout or a
        // tagged first view returns null, and a known layout with an untagged first view throws.
        if (localId <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    static {
        // Capacity 18 equals the number of puts, and the local values run from 1 to 18, so the 0
        // that get returns for a missing key never matches a real entry; put replaces on an equal
        // key, so two equal LayoutIds constants would keep only the later local id.
        SparseIntArray sparseIntArray = new SparseIntArray(18);
        certificateStoreLayoutIds = sparseIntArray;
        sparseIntArray.put(LayoutIds.activity_linkedin_web_view, 1);
        sparseIntArray.put(LayoutIds.dialog_certificate_generation_image_picker, 2);
        sparseIntArray.put(LayoutIds.dialog_certificate_generation_name_picker, 3);
        sparseIntArray.put(LayoutIds.dialog_certificate_presentation, 4);
        sparseIntArray.put(LayoutIds.dialog_certificate_preview, 5);
        sparseIntArray.put(LayoutIds.dialog_certificate_redeem_tier3, 6);
        sparseIntArray.put(LayoutIds.dialog_certificate_store, 7);
        sparseIntArray.put(LayoutIds.dialog_certificate_verify, 8);
        sparseIntArray.put(LayoutIds.dialog_contact_info, 9);
        sparseIntArray.put(LayoutIds.dialog_invalid_sitting, 10);
        sparseIntArray.put(LayoutIds.item_currency_picker, 11);
        sparseIntArray.put(LayoutIds.item_usp, 12);
        sparseIntArray.put(LayoutIds.view_certificate_presentation_header, 13);
        sparseIntArray.put(LayoutIds.view_certificatestore_textual_description_certificate, 14);
        sparseIntArray.put(LayoutIds.view_certificatestore_textual_description_later, 15);
        sparseIntArray.put(LayoutIds.view_certificatestore_visual_description_certificate, 16);
        sparseIntArray.put(LayoutIds.view_certificatestore_visual_description_later, 17);
        sparseIntArray.put(LayoutIds.view_currency_picker, 18);
    }
}
