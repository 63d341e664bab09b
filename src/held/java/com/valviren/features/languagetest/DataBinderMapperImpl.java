/*
 * Turns an inflated layout root into its ViewDataBinding subclass for 32 layouts, using a two-step
 * lookup. The static layoutIds table first maps an Android layout resource id to a local index
 * from 1 to 32, and c switches on that index. Each case accepts the view only when its tag is
 * exactly "layout/<layout name>_0". It then either passes the view to a binding constructor, or
 * collects the child views itself, sets every bit of dirtyFlags, clears child tags and calls k.
 * collectDependencies lists five other mappers, convertBrToString reads names from
 * BindingNames.KEYS, and d, which takes an array of views, only checks its input and returns null.
 * The table is filled once at class load and only read after that, so its entries and the switch
 * cases must stay in step.
 */
package com.valviren.features.languagetest;

import text.StringFormatter;

import bindingres.DataBindingIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.valviren.coreui.views.HorizontalDottedProgress;
import com.valviren.features.languagetest.header.progress.SegmentedProgressView;
import com.valviren.features.languagetest.templatecomponents.gapfill.GapFillTextView;
import com.valviren.features.languagetest.templates.generics.views.BottomSheetTemplateContainer;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import app.assessment.BindingNames;
import app.assessment.LayoutIds;

import app.databinding2.QuizBinding;
import app.databinding2.ExamCompletedComposeBinding;
import app.databinding2.LoadingSpinnerBinding;
import app.databinding2.SectionStartBindingImpl;
import app.databinding2.NavHostActivityBindingImpl;
import app.databinding2.SolneZoBindingImpl;
import app.databinding2.McqTemplateBinding;
import app.databinding2.GapFillTemplateBinding;
import app.databinding2.GapFillTemplateBinding2;
import app.databinding2.McqTemplateBindingImpl;
import app.databinding2.TimerBindingImpl;
import app.databinding2.TextBindingImpl;
import app.databinding2.AvatarNameBinding;
import app.databinding2.GapFillBinding2;
import app.databinding2.ThreeTextBinding;
import app.databinding2.RecyclerBinding;
import bindings.ListeningIncludedBinding;
import app.databinding2.ListeningPlaybackBinding;
import app.databinding2.QuestionListBinding;
import app.databinding2.ButtonIncludeBinding;
import app.databinding2.ImageTwoButtonBinding;
import app.databinding2.ImageOneButtonBinding;
import app.databinding2.SytarelCameraBinding;
import app.databinding2.FinishExamBinding;
import app.databinding2.ExpandableAlertBinding;
import app.databinding2.SegmentedProgressBinding;
import app.databinding2.SingleViewBinding;
import app.databinding2.LoadingContentBinding;
import app.databinding2.LoadingErrorBinding;
import app.databinding2.EmptyBinding;

import includes.IncludedContentBinding;

import app.binding6.ChoiceBinding;

/**
 * Holds no instance state: every method reads only the static layoutIds table, static members of
 * the binding classes, or its arguments, so one instance can serve any number of calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the local indices used by the switch in c().
  public static final SparseIntArray layoutIds = new SparseIntArray(32);

  static {
    // Local indices run contiguously from 1 to 32, in the same order as the case labels in c.
    // Index 0 is left unused on purpose: SparseIntArray.get returns 0 for a key it does not hold,
    // and c treats 0 as "not one of these layouts". The initial capacity of 32 matches the number
    // of put calls. Putting the same resource id twice would silently keep only the later index.
    int tag = LayoutIds.bottomsheet_multichoice;
    layoutIds.put(tag, 1);

    tag = LayoutIds.dialog_fragment_camera_disabled_cancel_test;
    layoutIds.put(tag, 2);

    tag = LayoutIds.dialog_fragment_leave_assessment;
    layoutIds.put(tag, 3);

    tag = LayoutIds.dialog_fragment_microphone_disabled_cancel_test;
    layoutIds.put(tag, 4);

    tag = LayoutIds.fragment_camera_violation;
    layoutIds.put(tag, 5);

    tag = LayoutIds.fragment_exam_completed;
    layoutIds.put(tag, 6);

    tag = LayoutIds.fragment_exam_end;
    layoutIds.put(tag, 7);

    tag = LayoutIds.fragment_exam_in_progress;
    layoutIds.put(tag, 8);

    tag = LayoutIds.fragment_exam_start;
    layoutIds.put(tag, 9);

    tag = LayoutIds.fragment_header;
    layoutIds.put(tag, 10);

    tag = LayoutIds.fragment_language_test_intro;
    layoutIds.put(tag, 11);

    tag = LayoutIds.fragment_loading_content;
    layoutIds.put(tag, 12);

    tag = LayoutIds.fragment_loading_error;
    layoutIds.put(tag, 13);

    tag = LayoutIds.fragment_not_implemented_yet;
    layoutIds.put(tag, 14);

    tag = LayoutIds.fragment_section_start;
    layoutIds.put(tag, 15);

    tag = LayoutIds.fragment_security_flow_host;
    layoutIds.put(tag, 16);

    tag = LayoutIds.fragment_template_dnd_reading;
    layoutIds.put(tag, 17);

    tag = LayoutIds.fragment_template_gapfill_chat;
    layoutIds.put(tag, 18);

    tag = LayoutIds.fragment_template_gapfill_paragraph;
    layoutIds.put(tag, 19);

    tag = LayoutIds.fragment_template_gapfill_title;
    layoutIds.put(tag, 20);

    tag = LayoutIds.fragment_template_listening;
    layoutIds.put(tag, 21);

    tag = LayoutIds.fragment_template_longtext;
    layoutIds.put(tag, 22);

    // Entries 23 to 32 cover list items and reusable sub-views. Their bindings are also nested
    // inside larger layouts; for example, entry 29 produces the ThreeTextBinding that entry 15
    // reads from its boundViews array.
    tag = LayoutIds.item_answer_btn;
    layoutIds.put(tag, 23);

    tag = LayoutIds.item_chat_left;
    layoutIds.put(tag, 24);

    tag = LayoutIds.item_chat_left_fillable;
    layoutIds.put(tag, 25);

    tag = LayoutIds.item_chat_right;
    layoutIds.put(tag, 26);

    tag = LayoutIds.item_chat_right_fillable;
    layoutIds.put(tag, 27);

    tag = LayoutIds.item_draggable_option_reading;
    layoutIds.put(tag, 28);

    tag = LayoutIds.layout_section_start_details;
    layoutIds.put(tag, 29);

    tag = LayoutIds.view_dnd_option_list;
    layoutIds.put(tag, 30);

    tag = LayoutIds.view_listening_btn;
    layoutIds.put(tag, 31);

    // This is the last entry, so a new layout needs index 33 here and a matching case 33 in c.
    // Without the case, c would fall through to default and return null for that layout.
    tag = LayoutIds.view_mcq_answer_list;
    layoutIds.put(tag, 32);
  }

  /**
   * Returns five mappers, each created fresh on every call and always in the same order: the
   * androidx base adapters, two other feature or UI modules, and the two
   * binding-collection-adapter mappers.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 equals the number of add calls that follow, so the list does not need to
    // grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.valviren.coreui.DataBinderMapperImpl());
    result.add(new com.valviren.features.sytarel.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Takes the given id and returns the matching entry from BindingNames.KEYS, cast to String. The
   * cast throws ClassCastException if the stored value is not a String.
   */
  @Override
  public final String convertBrToString(int localId) {
    String tmp = (String) BindingNames.KEYS.get(localId);
    return tmp;
  }

  /**
   * Resolves a layout resource id and its inflated root view to a binding. The result is null for
   * any id not in layoutIds. The method throws RuntimeException when the root has no tag, and
   * IllegalArgumentException when the tag does not match the expected layout name. A matching view
   * either goes straight to a binding constructor, or the binding is built in place from the array
   * that ViewDataBinding.o returns.
   */
  @Override
  public final ViewDataBinding c(int layoutId, View view) {
    // For an unknown layout id, SparseIntArray.get gives 0. For example, the id of fragment_header
    // gives 10, which selects case 10.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Ids that are not in the table skip the tag check entirely, so c returns null for them
    // without reading view at all.
    if(localizedLayoutId > 0) {
      // The tag is required for every known layout, including those whose case only calls a
      // constructor. A null tag fails here before any case runs.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with a fixed literal through "literal".equals(tag). A tag that is not a
      // String, or that names another layout or another suffix, falls through to that case's
      // IllegalArgumentException.
      switch(localizedLayoutId) {
        case  1: {
          // For instance, a root inflated from bottomsheet_multichoice must carry the tag
          // "layout/bottomsheet_multichoice_0". Any other value, even
          // "layout/bottomsheet_multichoice_1", is rejected.
          if ("layout/bottomsheet_multichoice_0".equals(tag)) {
            // All setup for this layout happens inside the QuizBinding constructor. This method
            // does nothing more than return what the constructor gives.
            return new QuizBinding(view);
          }
          // The message is built by StringFormatter.concat from the received tag and the fixed
          // text, so the exception shows the tag value that failed.
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for bottomsheet_multichoice is invalid. Received: "));
        }
        case  2: {
          if ("layout/dialog_fragment_camera_disabled_cancel_test_0".equals(tag)) {
            return new ButtonIncludeBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for dialog_fragment_camera_disabled_cancel_test is invalid. Received: "));
        }
        case  3: {
          if ("layout/dialog_fragment_leave_assessment_0".equals(tag)) {
            return new ImageTwoButtonBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for dialog_fragment_leave_assessment is invalid. Received: "));
        }
        case  4: {
          if ("layout/dialog_fragment_microphone_disabled_cancel_test_0".equals(tag)) {
            return new ImageOneButtonBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for dialog_fragment_microphone_disabled_cancel_test is invalid. Received: "));
        }
        case  5: {
          if ("layout/fragment_camera_violation_0".equals(tag)) {
            return new SytarelCameraBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for fragment_camera_violation is invalid. Received: "));
        }
        case  6: {
          if ("layout/fragment_exam_completed_0".equals(tag)) {
            Object ids = ExamCompletedComposeBinding.viewsWithIds;
            // Requests an array of 2 entries and reads indices 0 and 1. Index 0 is cast to
            // FrameLayout and index 1 to ComposeView. Both casts fail with ClassCastException if
            // the layout's views change type.
            Object[] boundViews = ViewDataBinding.o(view, 2, null, ExamCompletedComposeBinding.viewsWithIds);
            ComposeView composeView = (ComposeView) boundViews[1];
            ExamCompletedComposeBinding binding = new ExamCompletedComposeBinding(null, view, composeView);
            // -1L sets all 64 bits of dirtyFlags. Every expanded case does this right after
            // construction and before clearing tags.
            binding.dirtyFlags = -1L;
            ((FrameLayout) boundViews[0]).setTag(null);
            // In this case the root view is passed to Z. Other cases instead store the binding on
            // the root with view.setTag(DataBindingIds.dataBinding, binding).
            binding.Z(view);
            // Here, as in every case that builds the binding in place, k is called only after the
            // construction, flag and tag steps are done, just before the return.
            binding.k();
            return binding;
          }
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for fragment_exam_completed is invalid. Received: "));
        }
        case  7: {
          if ("layout/fragment_exam_end_0".equals(tag)) {
            return new FinishExamBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for fragment_exam_end is invalid. Received: "));
        }
        case  8: {
          if ("layout/fragment_exam_in_progress_0".equals(tag)) {
            Object ids = ExpandableAlertBinding.viewsWithIds;
            // Requests 9 entries and casts each index from 0 to 8. The constructor receives only
            // alertText, coordinatorLayout, alertLayout, rootLayout and leadingIcon. Index 0 is
            // the ConstraintLayout root.
            Object[] boundViews = ViewDataBinding.o(view, 9, null, ExpandableAlertBinding.viewsWithIds);
            MaterialTextView alertText = (MaterialTextView) boundViews[3];
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) boundViews[8];
            LinearLayout alertLayout = (LinearLayout) boundViews[2];
            ConstraintLayout rootLayout = (ConstraintLayout) boundViews[0];
            FragmentContainerView headerContainer = (FragmentContainerView) boundViews[4];
            FragmentContainerView contentContainer = (FragmentContainerView) boundViews[5];
            FragmentContainerView footerContainer = (FragmentContainerView) boundViews[7];
            AppCompatImageView trailingIcon = (AppCompatImageView) boundViews[6];
            AppCompatImageView leadingIcon = (AppCompatImageView) boundViews[1];
            ExpandableAlertBinding binding = new ExpandableAlertBinding(null, view, alertText, coordinatorLayout, alertLayout, rootLayout, leadingIcon);
            binding.dirtyFlags = -1L;
            // The binding's alert text, alert layout, root layout and iconView have their plain
            // tags cleared before the binding is attached to the root.
            binding.alertText.setTag(null);
            binding.alertLayout.setTag(null);
            binding.rootLayout.setTag(null);
            binding.iconView.setTag(null);
            // This uses the keyed form of View.setTag, so the binding is stored under
            // DataBindingIds.dataBinding without touching the root's plain tag. That plain tag was
            // already checked at the start of c.
            view.setTag(DataBindingIds.dataBinding, binding);
            binding.k();
            return binding;
          }
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for fragment_exam_in_progress is invalid. Received: "));
        }
        case  9: {
          if ("layout/fragment_exam_start_0".equals(tag)) {
            Object ids = LoadingSpinnerBinding.includes;
            // This is the first case that passes an includes table as well as viewsWithIds.
            // Because of that, index 1 is cast to IncludedContentBinding, a binding object, not a
            // View, while indices 0 and 2 are views.
            Object[] boundViews = ViewDataBinding.o(view, 3, LoadingSpinnerBinding.includes, LoadingSpinnerBinding.viewsWithIds);
            IncludedContentBinding contentBinding = (IncludedContentBinding) boundViews[1];
            ViewFlipper viewFlipper = (ViewFlipper) boundViews[0];
            ProgressBar progressBar = (ProgressBar) boundViews[2];
            LoadingSpinnerBinding binding = new LoadingSpinnerBinding(null, view, contentBinding, viewFlipper);
            binding.dirtyFlags = -1L;
            ViewDataBinding included = binding.contentBinding;
            // Writes the outer binding into field m of the nested binding. The write is skipped if
            // the constructor left contentBinding null.
            if (included != null) {
              included.m = binding;
            }
            binding.viewFlipper.setTag(null);
            view.setTag(DataBindingIds.dataBinding, binding);
            binding.k();
            return binding;
          }
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for fragment_exam_start is invalid. Received: "));
        }
        case  10: {
          if ("layout/fragment_header_0".equals(tag)) {
            Object ids = SegmentedProgressBinding.viewsWithIds;
            // Requests 8 entries. Indices 2 to 4 are Guidelines and index 6 is a
            // FragmentContainerView. Only rootLayout, progressView and titleText reach the
            // constructor.
            Object[] boundViews = ViewDataBinding.o(view, 8, null, SegmentedProgressBinding.viewsWithIds);
            FragmentContainerView fragmentContainer = (FragmentContainerView) boundViews[6];
            ConstraintLayout rootLayout = (ConstraintLayout) boundViews[0];
            SegmentedProgressView progressView = (SegmentedProgressView) boundViews[7];
            MaterialCardView cardView = (MaterialCardView) boundViews[5];
            Guideline endGuideline = (Guideline) boundViews[4];
            Guideline startGuideline = (Guideline) boundViews[3];
            Guideline topGuideline = (Guideline) boundViews[2];
            AppCompatTextView titleText = (AppCompatTextView) boundViews[1];
            SegmentedProgressBinding binding = new SegmentedProgressBinding(null, view, rootLayout, progressView, titleText);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.titleText.setTag(null);
            view.setTag(DataBindingIds.dataBinding, binding);
            binding.k();
            return binding;
          }
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for fragment_header is invalid. Received: "));
        }
        case  11: {
          if ("layout/fragment_language_test_intro_0".equals(tag)) {
            return new SingleViewBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for fragment_language_test_intro is invalid. Received: "));
        }
        case  12: {
          if ("layout/fragment_loading_content_0".equals(tag)) {
            Object ids = LoadingContentBinding.viewsWithIds;
            // Requests 4 entries. The constructor is called as LoadingContentBinding(0, view,
            // null), so none of the views read from the array are passed to it.
            Object[] boundViews = ViewDataBinding.o(view, 4, null, LoadingContentBinding.viewsWithIds);
            MaterialButton retryButton = (MaterialButton) boundViews[3];
            HorizontalDottedProgress dottedProgress = (HorizontalDottedProgress) boundViews[2];
            TextView messageText = (TextView) boundViews[1];
            LoadingContentBinding binding = new LoadingContentBinding(0, view, null);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) boundViews[0]).setTag(null);
            binding.Z(view);
            binding.k();
            return binding;
          }
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for fragment_loading_content is invalid. Received: "));
        }
        case  13: {
          if ("layout/fragment_loading_error_0".equals(tag)) {
            return new LoadingErrorBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for fragment_loading_error is invalid. Received: "));
        }
        case  14: {
          if ("layout/fragment_not_implemented_yet_0".equals(tag)) {
            // Passes null for both tables and requests 1 entry, so the array holds only the root
            // at index 0.
            Object[] boundViews = ViewDataBinding.o(view, 1, null, null);
            EmptyBinding binding = new EmptyBinding(0, view, null);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) boundViews[0]).setTag(null);
            binding.Z(view);
            binding.k();
            return binding;
          }
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for fragment_not_implemented_yet is invalid. Received: "));
        }
        case  15: {
          if ("layout/fragment_section_start_0".equals(tag)) {
            Object ids = SectionStartBindingImpl.includes;
            // Passes an includes table but no viewsWithIds. Index 3 is the ThreeTextBinding for
            // the section details, the same type case 29 produces.
            Object[] boundViews = ViewDataBinding.o(view, 4, SectionStartBindingImpl.includes, null);
            MaterialButton startButton = (MaterialButton) boundViews[2];
            ThreeTextBinding detailsBinding = (ThreeTextBinding) boundViews[3];
            LinearLayout rootLayout = (LinearLayout) boundViews[0];
            MaterialTextView titleText = (MaterialTextView) boundViews[1];
            SectionStartBindingImpl binding = new SectionStartBindingImpl(null, view, startButton, detailsBinding, rootLayout, titleText);
            binding.dirtyFlags = -1L;
            binding.startButton.setTag(null);
            // The details binding gets this binding in its field m. The null check keeps
            // construction going if the include slot is empty.
            ViewDataBinding included = binding.detailsBinding;
            if (included != null) {
              included.m = binding;
            }
            binding.rootLayout.setTag(null);
            binding.titleText.setTag(null);
            view.setTag(DataBindingIds.dataBinding, binding);
            binding.k();
            return binding;
          }
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for fragment_section_start is invalid. Received: "));
        }
        case  16: {
          if ("layout/fragment_security_flow_host_0".equals(tag)) {
            Object ids = NavHostActivityBindingImpl.viewsWithIds;
            // Requests 2 entries: the ConstraintLayout root at index 0 and a FragmentContainerView
            // at index 1. The binding itself is constructed with 0, view and null.
            Object[] boundViews = ViewDataBinding.o(view, 2, null, NavHostActivityBindingImpl.viewsWithIds);
            FragmentContainerView fragmentContainer = (FragmentContainerView) boundViews[1];
            NavHostActivityBindingImpl binding = new NavHostActivityBindingImpl(0, view, null);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) boundViews[0]).setTag(null);
            binding.Z(view);
            binding.k();
            return binding;
          }
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for fragment_security_flow_host is invalid. Received: "));
        }
        case  17: {
          if ("layout/fragment_template_dnd_reading_0".equals(tag)) {
            // Setup is left entirely to the SolneZoBindingImpl constructor, as in the other
            // single-constructor cases.
            return new SolneZoBindingImpl(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for fragment_template_dnd_reading is invalid. Received: "));
        }
        case  18: {
          if ("layout/fragment_template_gapfill_chat_0".equals(tag)) {
            return new McqTemplateBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for fragment_template_gapfill_chat is invalid. Received: "));
        }
        case  19: {
          if ("layout/fragment_template_gapfill_paragraph_0".equals(tag)) {
            return new GapFillTemplateBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for fragment_template_gapfill_paragraph is invalid. Received: "));
        }
        case  20: {
          if ("layout/fragment_template_gapfill_title_0".equals(tag)) {
            Object ids = GapFillTemplateBinding2.viewsWithIds;
            // Requests 7 entries. Index 1 is a GapFillTextView and index 5 a ComposeView.
            // Guidelines sit at 3 and 4, and a ScrollView at 6.
            Object[] boundViews = ViewDataBinding.o(view, 7, null, GapFillTemplateBinding2.viewsWithIds);
            Guideline endGuideline = (Guideline) boundViews[4];
            Guideline startGuideline = (Guideline) boundViews[3];
            ConstraintLayout rootLayout = (ConstraintLayout) boundViews[0];
            ScrollView scrollView = (ScrollView) boundViews[6];
            ComposeView composeView = (ComposeView) boundViews[5];
            AppCompatTextView titleText = (AppCompatTextView) boundViews[2];
            GapFillTextView gapFillText = (GapFillTextView) boundViews[1];
            GapFillTemplateBinding2 binding = new GapFillTemplateBinding2(null, view, rootLayout, composeView, titleText, gapFillText);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.titleText.setTag(null);
            binding.gapFillText.setTag(null);
            view.setTag(DataBindingIds.dataBinding, binding);
            binding.k();
            return binding;
          }
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for fragment_template_gapfill_title is invalid. Received: "));
        }
        case  21: {
          if ("layout/fragment_template_listening_0".equals(tag)) {
            Object ids = McqTemplateBindingImpl.includes;
            // Requests 14 entries, the largest array in this mapper. Index 0 is the
            // BottomSheetTemplateContainer, and the ConstraintLayout at index 1 is cleared by
            // cast, not through a binding field. Indices 7 and 8 hold nested bindings, not views.
            Object[] boundViews = ViewDataBinding.o(view, 14, McqTemplateBindingImpl.includes, McqTemplateBindingImpl.viewsWithIds);
            MaterialButton submitButton = (MaterialButton) boundViews[6];
            FrameLayout playerLayout = (FrameLayout) boundViews[4];
            FrameLayout overlayLayout = (FrameLayout) boundViews[13];
            ListeningIncludedBinding listeningBinding = (ListeningIncludedBinding) boundViews[7];
            Guideline endGuideline = (Guideline) boundViews[10];
            Guideline startGuideline = (Guideline) boundViews[9];
            // QuestionListBinding is the same type case 32 builds for view_mcq_answer_list, here
            // obtained from the array as an included binding.
            QuestionListBinding answersBinding = (QuestionListBinding) boundViews[8];
            HorizontalDottedProgress dottedProgress = (HorizontalDottedProgress) boundViews[5];
            BottomSheetTemplateContainer templateContainer = (BottomSheetTemplateContainer) boundViews[0];
            ScrollView scrollView = (ScrollView) boundViews[12];
            ComposeView composeView = (ComposeView) boundViews[11];
            AppCompatTextView titleText = (AppCompatTextView) boundViews[2];
            TextView instructionsText = (TextView) boundViews[3];
            McqTemplateBindingImpl binding = new McqTemplateBindingImpl(null, view, submitButton, playerLayout, listeningBinding, answersBinding, dottedProgress, templateContainer, composeView, titleText, instructionsText);
            binding.dirtyFlags = -1L;
            binding.submitButton.setTag(null);
            binding.playerLayout.setTag(null);
            // Each of the two included bindings gets this binding in its field m, and each
            // assignment has its own null check. An empty slot therefore skips only that one link.
            ViewDataBinding includedListening = binding.listeningBinding;
            if (includedListening != null) {
              includedListening.m = binding;
            }
            ViewDataBinding includedAnswers = binding.answersBinding;
            if (includedAnswers != null) {
              includedAnswers.m = binding;
            }
            ((ConstraintLayout) boundViews[1]).setTag(null);
            binding.dottedProgress.setTag(null);
            binding.templateContainer.setTag(null);
            binding.titleText.setTag(null);
            binding.instructionsText.setTag(null);
            // This case clears its child tags and then passes the root to Z, like case 6, and does
            // not call the keyed setTag.
            binding.Z(view);
            binding.k();
            return binding;
          }
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for fragment_template_listening is invalid. Received: "));
        }
        case  22: {
          if ("layout/fragment_template_longtext_0".equals(tag)) {
            return new TimerBindingImpl(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for fragment_template_longtext is invalid. Received: "));
        }
        case  23: {
          if ("layout/item_answer_btn_0".equals(tag)) {
            // The constant 1 is passed along with the view; this mapper does not use it for
            // anything else.
            return new ChoiceBinding(1, view);
          }
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for item_answer_btn is invalid. Received: "));
        }
        case  24: {
          if ("layout/item_chat_left_0".equals(tag)) {
            // Passes null for both tables and requests 2 entries: a LinearLayout root at 0 and a
            // TextView at 1.
            Object[] boundViews = ViewDataBinding.o(view, 2, null, null);
            TextView messageText = (TextView) boundViews[1];
            // TextBindingImpl is built with three different constructors in this method: four
            // arguments here, three in case 25 and one in case 28. The field messageView is then
            // cast to the concrete view type of each layout.
            TextBindingImpl binding = new TextBindingImpl(null, view, messageText, 0);
            binding.dirtyFlags = -1L;
            ((LinearLayout) boundViews[0]).setTag(null);
            ((TextView) binding.messageView).setTag(null);
            binding.Z(view);
            binding.k();
            return binding;
          }
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for item_chat_left is invalid. Received: "));
        }
        case  25: {
          if ("layout/item_chat_left_fillable_0".equals(tag)) {
            Object[] boundViews = ViewDataBinding.o(view, 2, null, null);
            GapFillTextView gapFillText = (GapFillTextView) boundViews[1];
            // Same shape as case 24, except that index 1 is a GapFillTextView. The cast of
            // messageView on the next line relies on that type.
            TextBindingImpl binding = new TextBindingImpl(null, view, gapFillText);
            binding.dirtyFlags = -1L;
            ((LinearLayout) boundViews[0]).setTag(null);
            ((GapFillTextView) binding.messageView).setTag(null);
            binding.Z(view);
            binding.k();
            return binding;
          }
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for item_chat_left_fillable is invalid. Received: "));
        }
        case  26: {
          if ("layout/item_chat_right_0".equals(tag)) {
            Object ids = AvatarNameBinding.viewsWithIds;
            // Requests 3 entries. Index 2 is an ImageView, which is read but not passed to the
            // constructor, and the message TextView is at index 1.
            Object[] boundViews = ViewDataBinding.o(view, 3, null, AvatarNameBinding.viewsWithIds);
            ImageView avatarView = (ImageView) boundViews[2];
            TextView messageText = (TextView) boundViews[1];
            AvatarNameBinding binding = new AvatarNameBinding(null, view, messageText);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) boundViews[0]).setTag(null);
            ((TextView) binding.messageView).setTag(null);
            binding.Z(view);
            binding.k();
            return binding;
          }
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for item_chat_right is invalid. Received: "));
        }
        case  27: {
          if ("layout/item_chat_right_fillable_0".equals(tag)) {
            Object ids = GapFillBinding2.viewsWithIds;
            // Mirrors case 26 with a GapFillTextView at index 1 in place of the TextView.
            Object[] boundViews = ViewDataBinding.o(view, 3, null, GapFillBinding2.viewsWithIds);
            ImageView avatarView = (ImageView) boundViews[2];
            GapFillTextView gapFillText = (GapFillTextView) boundViews[1];
            GapFillBinding2 binding = new GapFillBinding2(null, view, gapFillText);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) boundViews[0]).setTag(null);
            ((GapFillTextView) binding.messageView).setTag(null);
            binding.Z(view);
            binding.k();
            return binding;
          }
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for item_chat_right_fillable is invalid. Received: "));
        }
        case  28: {
          if ("layout/item_draggable_option_reading_0".equals(tag)) {
            return new TextBindingImpl(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for item_draggable_option_reading is invalid. Received: "));
        }
        case  29: {
          if ("layout/layout_section_start_details_0".equals(tag)) {
            // Requests 4 entries with no tables: the root at 0, then three MaterialTextViews at 1,
            // 2 and 3. They go to the constructor in reverse index order as detailText,
            // subtitleText and titleText.
            Object[] boundViews = ViewDataBinding.o(view, 4, null, null);
            MaterialTextView detailText = (MaterialTextView) boundViews[3];
            MaterialTextView subtitleText = (MaterialTextView) boundViews[2];
            MaterialTextView titleText = (MaterialTextView) boundViews[1];
            ThreeTextBinding binding = new ThreeTextBinding(null, view, detailText, subtitleText, titleText);
            binding.dirtyFlags = -1L;
            ((LinearLayout) boundViews[0]).setTag(null);
            binding.detailText.setTag(null);
            binding.subtitleText.setTag(null);
            binding.titleText.setTag(null);
            binding.Z(view);
            binding.k();
            return binding;
          }
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for layout_section_start_details is invalid. Received: "));
        }
        case  30: {
          if ("layout/view_dnd_option_list_0".equals(tag)) {
            // The root here is the RecyclerView itself. The code indexes the one-entry array
            // directly at [0], so no separate root cast is needed.
            RecyclerView recyclerView = (RecyclerView) ViewDataBinding.o(view, 1, null, null)[0];
            RecyclerBinding binding = new RecyclerBinding(null, view, recyclerView);
            binding.dirtyFlags = -1L;
            // Clears the RecyclerView's plain tag, then stores the binding on the same view under
            // the DataBindingIds.dataBinding key.
            binding.recyclerView.setTag(null);
            view.setTag(DataBindingIds.dataBinding, binding);
            binding.k();
            return binding;
          }
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for view_dnd_option_list is invalid. Received: "));
        }
        case  31: {
          if ("layout/view_listening_btn_0".equals(tag)) {
            return new ListeningPlaybackBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for view_listening_btn is invalid. Received: "));
        }
        case  32: {
          if ("layout/view_mcq_answer_list_0".equals(tag)) {
            // Built the same way as case 30, from a single RecyclerView root, but as a
            // QuestionListBinding.
            RecyclerView recyclerView = (RecyclerView) ViewDataBinding.o(view, 1, null, null)[0];
            QuestionListBinding binding = new QuestionListBinding(null, view, recyclerView);
            binding.dirtyFlags = -1L;
            binding.recyclerView.setTag(null);
            view.setTag(DataBindingIds.dataBinding, binding);
            binding.k();
            return binding;
          }
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for view_mcq_answer_list is invalid. Received: "));
        }
        // Every index stored in layoutIds has a case, so control reaches default only when a table
        // entry has no matching case label.
        default:
          break;
      }
    }
    // Reached for layout ids not in layoutIds and from default. Callers receive null, not an
    // exception, for those layouts.
    return null;
  }

  /**
   * Never builds a binding: it returns null for an empty array, throws RuntimeException when the
   * layout is known and the first view has no tag, and returns null in every other case.
   */
  @Override
  public final ViewDataBinding d(View[] views, int layoutId) {
    // The length check comes first so that views[0] is never read from an empty array. A null
    // array would throw NullPointerException here.
    if(views.length == 0) {
      return null;
    }
    // Only views[0] is checked. Other entries in the array are not inspected, and unknown layout
    // ids skip the check whatever their tags are.
    if(layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }
}
