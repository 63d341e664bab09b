/*
 * Turns a view inflated from one of this module's data-binding layouts into its binding object. A
 * static table maps each known layout resource id to a local number from 1 to 28. The single-view
 * method switches on that number and checks that the root view's tag names the expected layout
 * variant. It then either hands the view to a binding class or builds the binding inline from the
 * slot array returned by ViewDataBinding.mapBindings. Layout ids missing from the table yield
 * null, and the multi-view method only checks the tag before yielding null.
 */
package com.valviren.features.dashboard;

import app.events2.ReportLayouts;
import app.events2.ViewModelKeys;

import textutil.StringFormatter;

import bindingres.DataBindingIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.valviren.coreui.views.ScoreProgressViewGeneric;
import com.valviren.features.dashboard.components.score.BaseScoreCardView;
import com.valviren.features.dashboard.components.score.CardBottomPanelView;
import com.valviren.features.dashboard.components.score.ScoreCardShieldView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.bindings.imagebutton.ImageItemBinding;
import app.bindings.imagebutton.TwoButtonBinding;

import app.dashboard.databinding.AllReportsButtonBinding;
import app.dashboard.databinding.CardBindingImpl;
import app.dashboard.databinding.ComposeHostBindingImpl;
import app.dashboard.databinding.ComposeViewBinding;
import app.dashboard.databinding.ConnectCardBinding;
import app.dashboard.databinding.DashboardBindingImpl;
import app.dashboard.databinding.HomeBindingImpl;
import app.dashboard.databinding.ImageButtonBaseBinding;
import app.dashboard.databinding.ImageOneButtonBindingImpl;
import app.dashboard.databinding.ImageTextBindingImpl;
import app.dashboard.databinding.ImageTwoButtonConstraintBinding;
import app.dashboard.databinding.ImageTwoButtonContainerBinding;
import app.dashboard.databinding.InfoCardBindingImpl;
import app.dashboard.databinding.LabelTextBinding;
import app.dashboard.databinding.LeadCardBindingImpl;
import app.dashboard.databinding.OffersBinding;
import app.dashboard.databinding.ReportDetailBinding;
import app.dashboard.databinding.ReportsBindingImpl;
import app.dashboard.databinding.ScoreCardsBindingImpl;
import app.dashboard.databinding.ScoreDetailBinding;
import app.dashboard.databinding.ScoreListBindingImpl;
import app.dashboard.databinding.ScorePanelBindingImpl;
import app.dashboard.databinding.SittingCardBinding;
import app.dashboard.databinding.SkillPerformanceBinding;
import app.dashboard.databinding.SortingImageButtonBinding;
import app.dashboard.databinding.TextImageCardBindingImpl;
import app.dashboard.databinding.TextVisibilityBindingImpl;
import app.dashboard.databinding.TitleTextBinding;
import app.dashboard.databinding.ViewImageFrameBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state; all four overrides read only the static table, fixed strings,
 * ViewModelKeys.keyNames or the views passed in, so any instance gives the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are local case numbers. Every value is above zero, so
   * the 0 that SparseIntArray.get returns for an absent key marks a layout this mapper does not
   * handle. The initial capacity of 28 equals the number of entries put below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Each number here must match the case label in c that builds that layout's binding. For
    // example component_label maps to 4, and case 4 returns a LabelTextBinding. A new layout needs
    // both a new entry and a new case, or c returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(ReportLayouts.component_allreports_top_section, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ReportLayouts.component_button, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ReportLayouts.component_connect_card_data, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ReportLayouts.component_label, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ReportLayouts.component_lead, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ReportLayouts.component_notification, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ReportLayouts.component_redirect_card, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ReportLayouts.component_score_card, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ReportLayouts.component_score_explanation_card, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ReportLayouts.component_score_overview, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ReportLayouts.component_section_header, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ReportLayouts.component_section_navigation, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ReportLayouts.component_section_score, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ReportLayouts.component_sitting_card, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ReportLayouts.component_table, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ReportLayouts.component_title_progress, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ReportLayouts.component_uncertified_score_section, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ReportLayouts.dialog_resume_peer_marking, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ReportLayouts.dialog_sitting_not_certifiable, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ReportLayouts.dialog_waiting_for_marking, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ReportLayouts.fragment_all_reports, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ReportLayouts.fragment_dashboard, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ReportLayouts.fragment_home, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ReportLayouts.fragment_offers, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ReportLayouts.fragment_report_detail, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ReportLayouts.spoken_dialog_disabled_container, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ReportLayouts.view_allreports_placeholder, 27);
    // This is the highest number; values outside 1 to 28 would reach no case in c's switch and
    // fall through to its final return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(ReportLayouts.view_card_panel_text_with_navigation, 28);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 equals the four mappers added below. These are the base adapters library,
    // the core UI module and the two binding collection adapter packages.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.valviren.coreui.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final String convertBrIdToString(int rId) {
    // Returns whatever ViewModelKeys.keyNames holds at this id, cast to String; nothing here
    // checks the id first.
    return (String) ViewModelKeys.keyNames.get(rId);
  }

  @Override
  public final ViewDataBinding c(int rId, View view) {
    // An unknown layout id gives 0 here, which skips the whole block and returns null without
    // reading the view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(rId);
    if(localizedLayoutId > 0) {
      // Each case compares this tag against a literal of the form layout/<name>_0. Only that one
      // variant is accepted per layout; any other string, including another variant of the same
      // layout, throws IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is reported separately from a wrong one, before any case runs.
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so no case falls through to the next.
      switch(localizedLayoutId) {
        case 1: {
          // Putting the literal first means the comparison uses String.equals on a known string,
          // whatever type the tag object has.
          if("layout/component_allreports_top_section_0".equals(tag)) {
            Object viewIds = SortingImageButtonBinding.sViewsWithIds;
            // mapBindings walks the view tree and fills a 7-slot array, with the root at slot 0.
            // sViewsWithIds supplies the views that are found by id rather than by binding tag.
            Object[] bindings = ViewDataBinding.mapBindings(view, 7, null, SortingImageButtonBinding.sViewsWithIds);
            // Each cast throws ClassCastException if the inflated view in that slot has a
            // different type, so slot indexes and types must match the layout.
            AppCompatImageButton sortButton = (AppCompatImageButton) bindings[1];
            Guideline firstGuideline = (Guideline) bindings[4];
            Guideline secondGuideline = (Guideline) bindings[3];
            Guideline thirdGuideline = (Guideline) bindings[2];
            MaterialTextView firstLabel = (MaterialTextView) bindings[6];
            MaterialTextView secondLabel = (MaterialTextView) bindings[5];
            // Only the sort button is passed to the binding; the other slots are read from the
            // array but not stored.
            SortingImageButtonBinding binding = new SortingImageButtonBinding(null, view, sortButton);
            // Setting every bit of the dirty mask marks all binding expressions as changed, so the
            // first evaluation after invalidateAll computes each of them.
            binding.mDirtyFlags = -1L;
            // Clearing the tags that mapBindings relied on frees the views' plain tag slot once
            // the binding holds direct references.
            binding.sortButton.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            // Attaches this binding to the root view so that later lookups from the view can find
            // it.
            binding.setRootTag(view);
            // Requests a full evaluation of the binding expressions using the all-ones dirty mask
            // set above.
            binding.invalidateAll();
            return binding;
          }
          // The exception message is built by StringFormatter.prefixed from the received tag and
          // this fixed text, so the bad tag appears in the error.
          throw new IllegalArgumentException(StringFormatter.prefixed(tag, "The tag for component_allreports_top_section is invalid. Received: "));
        }
        case 2: {
          if("layout/component_button_0".equals(tag)) {
            // The binding class does the mapping, tag clearing and invalidation itself through its
            // static bind method.
            return ComposeViewBinding.bind(view);
          }
          throw new IllegalArgumentException(StringFormatter.prefixed(tag, "The tag for component_button is invalid. Received: "));
        }
        case 3: {
          if("layout/component_connect_card_data_0".equals(tag)) {
            Object viewIds = ConnectCardBinding.sViewsWithIds;
            // Three slots: the card root at 0, the text view at 1 and a content layout found
            // through sViewsWithIds at 2.
            Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, ConnectCardBinding.sViewsWithIds);
            MaterialCardView cardView = (MaterialCardView) bindings[0];
            ConstraintLayout contentLayout = (ConstraintLayout) bindings[2];
            AppCompatTextView textView = (AppCompatTextView) bindings[1];
            ConnectCardBinding binding = new ConnectCardBinding(null, view, cardView, textView);
            binding.mDirtyFlags = -1L;
            binding.cardView.setTag(null);
            binding.textView.setTag(null);
            // Unlike the other inline cases, this one stores the binding on the root view under
            // the DataBindingIds.dataBinding key rather than calling setRootTag. Either way the
            // binding ends up on the root view.
            view.setTag(DataBindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(StringFormatter.prefixed(tag, "The tag for component_connect_card_data is invalid. Received: "));
        }
        case 4: {
          if("layout/component_label_0".equals(tag)) {
            // This binding class takes the view directly; any slot mapping is done inside its
            // constructor.
            return new LabelTextBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.prefixed(tag, "The tag for component_label is invalid. Received: "));
        }
        case 5: {
          if("layout/component_lead_0".equals(tag)) {
            return new LeadCardBindingImpl(view);
          }
          throw new IllegalArgumentException(StringFormatter.prefixed(tag, "The tag for component_lead is invalid. Received: "));
        }
        case 6: {
          if("layout/component_notification_0".equals(tag)) {
            return new InfoCardBindingImpl(view);
          }
          throw new IllegalArgumentException(StringFormatter.prefixed(tag, "The tag for component_notification is invalid. Received: "));
        }
        case 7: {
          if("layout/component_redirect_card_0".equals(tag)) {
            return new TextImageCardBindingImpl(view);
          }
          throw new IllegalArgumentException(StringFormatter.prefixed(tag, "The tag for component_redirect_card is invalid. Received: "));
        }
        case 8: {
          if("layout/component_score_card_0".equals(tag)) {
            // Delegates like case 2; the static bind method builds the whole binding.
            return ScorePanelBindingImpl.bind(view);
          }
          throw new IllegalArgumentException(StringFormatter.prefixed(tag, "The tag for component_score_card is invalid. Received: "));
        }
        case 9: {
          if("layout/component_score_explanation_card_0".equals(tag)) {
            return ComposeHostBindingImpl.bind(view);
          }
          throw new IllegalArgumentException(StringFormatter.prefixed(tag, "The tag for component_score_explanation_card is invalid. Received: "));
        }
        case 10: {
          if("layout/component_score_overview_0".equals(tag)) {
            return new ScoreListBindingImpl(view);
          }
          throw new IllegalArgumentException(StringFormatter.prefixed(tag, "The tag for component_score_overview is invalid. Received: "));
        }
        case 11: {
          if("layout/component_section_header_0".equals(tag)) {
            return TextVisibilityBindingImpl.bind(view);
          }
          throw new IllegalArgumentException(StringFormatter.prefixed(tag, "The tag for component_section_header is invalid. Received: "));
        }
        case 12: {
          if("layout/component_section_navigation_0".equals(tag)) {
            // Constructor form again; whatever tag checking the class does happens after this
            // method's own tag check.
            return new ImageTextBindingImpl(view);
          }
          throw new IllegalArgumentException(StringFormatter.prefixed(tag, "The tag for component_section_navigation is invalid. Received: "));
        }
        case 13: {
          if("layout/component_section_score_0".equals(tag)) {
            return ScoreCardsBindingImpl.bind(view);
          }
          throw new IllegalArgumentException(StringFormatter.prefixed(tag, "The tag for component_section_score is invalid. Received: "));
        }
        case 14: {
          if("layout/component_sitting_card_0".equals(tag)) {
            return SittingCardBinding.bind(view);
          }
          throw new IllegalArgumentException(StringFormatter.prefixed(tag, "The tag for component_sitting_card is invalid. Received: "));
        }
        case 15: {
          if("layout/component_table_0".equals(tag)) {
            // With no id table, only views that carry binding tags are collected into the 4 slots:
            // card root 0, label 1, icon 2, value 3.
            Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, null);
            ImageView iconView = (ImageView) bindings[2];
            AppCompatTextView valueView = (AppCompatTextView) bindings[3];
            AppCompatTextView labelView = (AppCompatTextView) bindings[1];
            // The constructor takes icon, value, label in that order, which is slots 2, 3, 1.
            // Reordering these arguments would silently swap the views of the same type.
            ScoreDetailBinding binding = new ScoreDetailBinding(null, view, iconView, valueView, labelView);
            binding.mDirtyFlags = -1L;
            binding.iconView.setTag(null);
            ((MaterialCardView) bindings[0]).setTag(null);
            binding.valueView.setTag(null);
            binding.labelView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(StringFormatter.prefixed(tag, "The tag for component_table is invalid. Received: "));
        }
        case 16: {
          if("layout/component_title_progress_0".equals(tag)) {
            // Three tagged slots: constraint root 0, title 1, progress view 2.
            Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, null);
            ScoreProgressViewGeneric progressView = (ScoreProgressViewGeneric) bindings[2];
            MaterialTextView titleView = (MaterialTextView) bindings[1];
            SkillPerformanceBinding binding = new SkillPerformanceBinding(null, view, progressView, titleView);
            binding.mDirtyFlags = -1L;
            binding.progressView.setTag(null);
            binding.titleView.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(StringFormatter.prefixed(tag, "The tag for component_title_progress is invalid. Received: "));
        }
        case 17: {
          if("layout/component_uncertified_score_section_0".equals(tag)) {
            return CardBindingImpl.bind(view);
          }
          throw new IllegalArgumentException(StringFormatter.prefixed(tag, "The tag for component_uncertified_score_section is invalid. Received: "));
        }
        case 18: {
          if("layout/dialog_resume_peer_marking_0".equals(tag)) {
            Object includedLayouts = ImageTwoButtonContainerBinding.sIncludes;
            // sIncludes lets mapBindings put an included layout's binding object in a slot. Here
            // slot 1 holds a TwoButtonBinding rather than a view.
            Object[] bindings = ViewDataBinding.mapBindings(view, 2, ImageTwoButtonContainerBinding.sIncludes, null);
            TwoButtonBinding buttons = (TwoButtonBinding) bindings[1];
            ImageTwoButtonContainerBinding binding = new ImageTwoButtonContainerBinding(null, view, buttons);
            binding.mDirtyFlags = -1L;
            ViewDataBinding included = binding.buttons;
            // The included binding is null-checked before the parent is recorded on it, so that
            // the child binding knows which binding contains it.
            if(included != null) {
              included.mContainingBinding = binding;
            }
            ((CardView) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(StringFormatter.prefixed(tag, "The tag for dialog_resume_peer_marking is invalid. Received: "));
        }
        case 19: {
          if("layout/dialog_sitting_not_certifiable_0".equals(tag)) {
            // Built by constructor, like the other classes that take only the root view.
            return new ImageTwoButtonConstraintBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.prefixed(tag, "The tag for dialog_sitting_not_certifiable is invalid. Received: "));
        }
        case 20: {
          if("layout/dialog_waiting_for_marking_0".equals(tag)) {
            return ImageOneButtonBindingImpl.bind(view);
          }
          throw new IllegalArgumentException(StringFormatter.prefixed(tag, "The tag for dialog_waiting_for_marking is invalid. Received: "));
        }
        case 21: {
          if("layout/fragment_all_reports_0".equals(tag)) {
            return new ReportsBindingImpl(view);
          }
          throw new IllegalArgumentException(StringFormatter.prefixed(tag, "The tag for fragment_all_reports is invalid. Received: "));
        }
        case 22: {
          if("layout/fragment_dashboard_0".equals(tag)) {
            Object viewIds = DashboardBindingImpl.sViewsWithIds;
            // Three slots: frame root 0, fragment container 1 and bottom navigation 2, the last
            // two found through sViewsWithIds.
            Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, DashboardBindingImpl.sViewsWithIds);
            BottomNavigationView bottomNavigation = (BottomNavigationView) bindings[2];
            FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[1];
            // The binding is built from an int of 0, the root view and null, so only the root
            // frame's tag is cleared below.
            DashboardBindingImpl binding = new DashboardBindingImpl(0, view, null);
            binding.mDirtyFlags = -1L;
            ((FrameLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(StringFormatter.prefixed(tag, "The tag for fragment_dashboard is invalid. Received: "));
        }
        case 23: {
          if("layout/fragment_home_0".equals(tag)) {
            return HomeBindingImpl.bind(view);
          }
          throw new IllegalArgumentException(StringFormatter.prefixed(tag, "The tag for fragment_home is invalid. Received: "));
        }
        case 24: {
          if("layout/fragment_offers_0".equals(tag)) {
            Object includedLayouts = OffersBinding.sIncludes;
            // Six slots using both the include table and the id table. The ViewFlipper root sits
            // at slot 0, a frame at 1, the included image item binding at 2, then a frame, a
            // progress bar and a recycler view.
            Object[] bindings = ViewDataBinding.mapBindings(view, 6, OffersBinding.sIncludes, OffersBinding.sViewsWithIds);
            ImageItemBinding imageItem = (ImageItemBinding) bindings[2];
            FrameLayout contentFrame = (FrameLayout) bindings[3];
            ViewFlipper viewFlipper = (ViewFlipper) bindings[0];
            ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) bindings[4];
            RecyclerView recyclerView = (RecyclerView) bindings[5];
            OffersBinding binding = new OffersBinding(null, view, imageItem, viewFlipper, recyclerView);
            binding.mDirtyFlags = -1L;
            ViewDataBinding included = binding.imageItem;
            if(included != null) {
              included.mContainingBinding = binding;
            }
            // Slot 0 and the viewFlipper field are the same view, so this clears the root tag;
            // slot 1's frame is cleared on the next line.
            binding.viewFlipper.setTag(null);
            ((FrameLayout) bindings[1]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(StringFormatter.prefixed(tag, "The tag for fragment_offers is invalid. Received: "));
        }
        case 25: {
          if("layout/fragment_report_detail_0".equals(tag)) {
            Object includedLayouts = ReportDetailBinding.sIncludes;
            // Same six-slot arrangement, same casts and same order of steps as case 24, using
            // ReportDetailBinding's include and id tables.
            Object[] bindings = ViewDataBinding.mapBindings(view, 6, ReportDetailBinding.sIncludes, ReportDetailBinding.sViewsWithIds);
            ImageItemBinding imageItem = (ImageItemBinding) bindings[2];
            FrameLayout contentFrame = (FrameLayout) bindings[3];
            ViewFlipper viewFlipper = (ViewFlipper) bindings[0];
            ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) bindings[4];
            RecyclerView recyclerView = (RecyclerView) bindings[5];
            ReportDetailBinding binding = new ReportDetailBinding(null, view, imageItem, viewFlipper, recyclerView);
            binding.mDirtyFlags = -1L;
            ViewDataBinding included = binding.imageItem;
            // Links the included image item to this binding when it is present, as in case 24.
            if(included != null) {
              included.mContainingBinding = binding;
            }
            binding.viewFlipper.setTag(null);
            ((FrameLayout) bindings[1]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(StringFormatter.prefixed(tag, "The tag for fragment_report_detail is invalid. Received: "));
        }
        case 26: {
          if("layout/spoken_dialog_disabled_container_0".equals(tag)) {
            return new ViewImageFrameBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.prefixed(tag, "The tag for spoken_dialog_disabled_container is invalid. Received: "));
        }
        case 27: {
          if("layout/view_allreports_placeholder_0".equals(tag)) {
            Object includedLayouts = AllReportsButtonBinding.sIncludes;
            // Eleven slots: the constraint root at 0, a button at 1, the included
            // ImageButtonBaseBinding at 2, four guidelines at 3 to 6, three images at 7 to 9 and a
            // text view at 10.
            Object[] bindings = ViewDataBinding.mapBindings(view, 11, AllReportsButtonBinding.sIncludes, AllReportsButtonBinding.sViewsWithIds);
            MaterialButton button = (MaterialButton) bindings[1];
            Guideline firstGuideline = (Guideline) bindings[5];
            Guideline secondGuideline = (Guideline) bindings[4];
            Guideline thirdGuideline = (Guideline) bindings[3];
            Guideline fourthGuideline = (Guideline) bindings[6];
            AppCompatImageView firstImage = (AppCompatImageView) bindings[7];
            AppCompatImageView secondImage = (AppCompatImageView) bindings[8];
            AppCompatImageView thirdImage = (AppCompatImageView) bindings[9];
            AppCompatTextView messageView = (AppCompatTextView) bindings[10];
            ImageButtonBaseBinding imageButton = (ImageButtonBaseBinding) bindings[2];
            // Only the button and the included image button binding are stored in the binding.
            AllReportsButtonBinding binding = new AllReportsButtonBinding(null, view, button, imageButton);
            binding.mDirtyFlags = -1L;
            binding.button.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            // The included binding is linked after the root tag is cleared and before setRootTag,
            // matching the order the other include cases use.
            ViewDataBinding included = binding.imageButton;
            if(included != null) {
              included.mContainingBinding = binding;
            }
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(StringFormatter.prefixed(tag, "The tag for view_allreports_placeholder is invalid. Received: "));
        }
        case 28: {
          if("layout/view_card_panel_text_with_navigation_0".equals(tag)) {
            // The last case delegates to TitleTextBinding.bind, like the other static bind cases.
            return TitleTextBinding.bind(view);
          }
          throw new IllegalArgumentException(StringFormatter.prefixed(tag, "The tag for view_card_panel_text_with_navigation is invalid. Received: "));
        }
      }
    }
    // Reached only when the layout id was missing from the table, because every case inside the
    // block returns or throws.
    return null;
  }

  /**
   * Multi-view form of the lookup. Every path returns null or throws, so no binding is ever built
   * from a view array here.
   */
  @Override
  public final ViewDataBinding d(View[] views, int rId) {
    // An empty array returns null before the table is read, so no tag check happens for it.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(rId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and only when the layout id is known; the other
      // views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
