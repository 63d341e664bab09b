/*
 * Resolves Android data-binding objects for the twenty layouts of this module. A static table
 * turns each layout resource id into a small local index, and c switches on that index, checks the
 * root view's tag and constructs the matching binding class. Some cases pass the root view
 * straight to a one-argument constructor. The frame-container, intro, microphone and both
 * pfc-container cases instead read child views from an indexed array, build the binding, clear
 * view tags, attach the binding to the root and invalidate it. d does the same lookup and tag
 * check for an array of root views, but its switch has no cases, so it returns null or throws,
 * while collectDependencies and convertBrIdToString hand work to other mappers and a shared name
 * table.
 */
package com.valviren.features.talvenex;

import util.StringFormatter;

import resources.DataBindingIds;

import app.binding4.DataBindingKeys;
import binding.LayoutIds;

import app.binding5.CameraSytarelBinding2;
import app.binding5.CalroLioBinding;
import app.binding5.ConnectCodeBindingImpl;
import app.binding5.AldaZoBinding;
import app.binding5.FrameContainerBinding;
import app.binding5.FrameContainerBindingImpl;
import app.binding5.FrameStateBindingImpl;
import app.binding5.GuideMicBinding;
import app.binding5.GuideTitleBinding;
import app.binding5.ImageDialogBinding;
import app.binding5.ImageOneButtonBindingImpl;
import app.binding5.ImageOneButtonFlipperBinding;
import app.binding5.ImageOneButtonFrameBinding;
import app.binding5.ImageTwoButtonContainerBinding;
import app.binding5.ImageTwoButtonFrameBinding;
import app.binding5.ImageTwoButtonPanelBinding;
import app.binding5.MiraTorNavBindingImpl;
import app.binding5.PreflightBottomSheetBindingImpl;
import app.binding5.RulesDialogBinding;
import app.binding5.SkillDetailBinding;
import app.binding5.VolumeCheckBinding;

import app.bindings.imagebutton.ImageItemBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.valviren.features.talvenex.progresstracker.PFCProgressTrackerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The static block below fills layoutIds when the class loads, so the table is complete before c
 * or d can read it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local indices run from 1 to 20 and are all distinct and above zero, because c and d read 0
   * as "not in this table", which is what SparseIntArray.get returns for a missing key. A new
   * layout needs a fresh unique index, a put in the static block and a case in c.
   */
  private static final int LAYOUT_BOTTOMSHEETPREFLIGHTCHECKCONTAINER = 1;

  private static final int LAYOUT_DIALOGCAMERASECURITYEXPLANATIONMOREINFOFRAGMENT = 2;

  private static final int LAYOUT_DIALOGCAMERASECURITYPERMISSIONREQUIREDFRAGMENT = 3;

  private static final int LAYOUT_DIALOGCONNECTCODEFRAGMENT = 4;

  private static final int LAYOUT_DIALOGLEAVEPFCFRAGMENT = 5;

  private static final int LAYOUT_DIALOGMICPERMISSIONVIASETTINGS = 6;

  private static final int LAYOUT_DIALOGSHOWFACENOTCLEARFRAGMENT = 7;

  private static final int LAYOUT_DIALOGVOLUMETESTREQUIREDFRAGMENT = 8;

  private static final int LAYOUT_FRAGMENTCAMERAPROCTORING = 9;

  private static final int LAYOUT_FRAGMENTCAMERASECURITY = 10;

  private static final int LAYOUT_FRAGMENTEXAMSECURITY = 11;

  private static final int LAYOUT_FRAGMENTINTRO = 12;

  private static final int LAYOUT_FRAGMENTMICROPHONE = 13;

  private static final int LAYOUT_FRAGMENTPFCCONTAINER = 14;

  private static final int LAYOUT_FRAGMENTPFCCONTAINEROPEN = 15;

  private static final int LAYOUT_FRAGMENTPREFLIGHTCHECKSCOMPLETE = 16;

  private static final int LAYOUT_FRAGMENTPREFLIGHTCHECKSRULES = 17;

  private static final int LAYOUT_FRAGMENTTESTPRESENTATION = 18;

  private static final int LAYOUT_FRAGMENTTESTPRESENTATIONINTERSTITIAL = 19;

  private static final int LAYOUT_FRAGMENTVOLUME = 20;

  // Maps layout resource ids to the local layout indices above.
  public static final SparseIntArray layoutIds = new SparseIntArray(20);

  static {
    // Each put maps one layout resource id to its local index; SparseIntArray keeps one value per
    // key, so a repeated resource id would overwrite the earlier index. The capacity of 20 matches
    // the twenty puts, and the array still grows if more are added.
    layoutIds.put(LayoutIds.bottom_sheet_preflight_check_container, LAYOUT_BOTTOMSHEETPREFLIGHTCHECKCONTAINER);
    layoutIds.put(LayoutIds.dialog_camera_security_explanation_more_info_fragment, LAYOUT_DIALOGCAMERASECURITYEXPLANATIONMOREINFOFRAGMENT);
    layoutIds.put(LayoutIds.dialog_camera_security_permission_required_fragment, LAYOUT_DIALOGCAMERASECURITYPERMISSIONREQUIREDFRAGMENT);
    layoutIds.put(LayoutIds.dialog_connect_code_fragment, LAYOUT_DIALOGCONNECTCODEFRAGMENT);
    layoutIds.put(LayoutIds.dialog_leave_pfc_fragment, LAYOUT_DIALOGLEAVEPFCFRAGMENT);
    layoutIds.put(LayoutIds.dialog_mic_permission_via_settings, LAYOUT_DIALOGMICPERMISSIONVIASETTINGS);
    layoutIds.put(LayoutIds.dialog_show_face_not_clear_fragment, LAYOUT_DIALOGSHOWFACENOTCLEARFRAGMENT);
    layoutIds.put(LayoutIds.dialog_volume_test_required_fragment, LAYOUT_DIALOGVOLUMETESTREQUIREDFRAGMENT);
    layoutIds.put(LayoutIds.fragment_camera_sytarel, LAYOUT_FRAGMENTCAMERAPROCTORING);
    layoutIds.put(LayoutIds.fragment_camera_security, LAYOUT_FRAGMENTCAMERASECURITY);
    layoutIds.put(LayoutIds.fragment_exam_security, LAYOUT_FRAGMENTEXAMSECURITY);
    layoutIds.put(LayoutIds.fragment_intro, LAYOUT_FRAGMENTINTRO);
    layoutIds.put(LayoutIds.fragment_microphone, LAYOUT_FRAGMENTMICROPHONE);
    layoutIds.put(LayoutIds.fragment_pfc_container, LAYOUT_FRAGMENTPFCCONTAINER);
    layoutIds.put(LayoutIds.fragment_pfc_container_open, LAYOUT_FRAGMENTPFCCONTAINEROPEN);
    layoutIds.put(LayoutIds.fragment_talvenex_complete, LAYOUT_FRAGMENTPREFLIGHTCHECKSCOMPLETE);
    layoutIds.put(LayoutIds.fragment_talvenex_rules, LAYOUT_FRAGMENTPREFLIGHTCHECKSRULES);
    layoutIds.put(LayoutIds.fragment_test_presentation, LAYOUT_FRAGMENTTESTPRESENTATION);
    layoutIds.put(LayoutIds.fragment_test_presentation_interstitial, LAYOUT_FRAGMENTTESTPRESENTATIONINTERSTITIAL);
    layoutIds.put(LayoutIds.fragment_volume, LAYOUT_FRAGMENTVOLUME);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // A new list is built on every call, holding five mappers: the library base adapters, two
    // other app modules and two collection-adapter libraries. The initial capacity of 5 equals the
    // number added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.valviren.coreui.DataBinderMapperImpl());
    result.add(new com.valviren.features.sytarel.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // The variable id is passed to the shared VARIABLE_NAMES table as is; this mapper keeps no
    // names of its own.
    return DataBindingKeys.VARIABLE_NAMES.get(localId);
  }

  /**
   * Returns the binding for a single root view. For example, a layoutId equal to
   * LayoutIds.fragment_volume looks up to 20, the root's tag must equal
   * "layout/fragment_volume_0", and a VolumeCheckBinding built on the view comes back. An id
   * outside the table gives null without reading the tag.
   */
  @Override
  public final ViewDataBinding c(int layoutId, View view) {
    // A layout id with no entry yields 0, which fails the test below and drops straight to the
    // final return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for ids this mapper owns, and a null tag throws a RuntimeException
      // before any case is chosen.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case compares the tag with one exact string literal. Calling equals on the literal
      // means a tag of another type just compares false, which leads to the
      // IllegalArgumentException naming that layout and carrying the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_BOTTOMSHEETPREFLIGHTCHECKCONTAINER: {
          if ("layout/bottom_sheet_preflight_check_container_0".equals(tag)) {
            // The second argument, 2, equals the number of slots read below (indices 0 and 1), and
            // no includes table is passed here.
            Object[] bindings = ViewDataBinding.o(view, 2, null, FrameContainerBindingImpl.sViewsWithIds);
            FrameLayout container = (FrameLayout) bindings[0];
            FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[1];
            FrameContainerBindingImpl binding = new FrameContainerBindingImpl(null, view, container);
            // Setting mDirtyFlags to -1L turns on all 64 bits of the flag word before the full
            // invalidation below.
            binding.mDirtyFlags = -1L;
            // Only the container's plain tag is cleared. The root's tag was already checked, and
            // the keyed setTag on the next line stores the binding apart from the plain tag.
            binding.containerLayout.setTag(null);
            // The binding is stored on the root view under the DataBindingIds.dataBinding key.
            view.setTag(DataBindingIds.dataBinding, binding);
            // invalidateAll comes last, so the flags, the cleared tags and the stored binding are
            // all in place when a full rebind is requested.
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for bottom_sheet_preflight_check_container is invalid. Received: "));
        }
        case  LAYOUT_DIALOGCAMERASECURITYEXPLANATIONMOREINFOFRAGMENT: {
          if ("layout/dialog_camera_security_explanation_more_info_fragment_0".equals(tag)) {
            // Cases like this one hand only the root view to the binding's constructor, and c does
            // no further wiring, tagging or invalidation for them.
            return new ImageOneButtonBindingImpl(view);
          }
          throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for dialog_camera_security_explanation_more_info_fragment is invalid. Received: "));
        }
        case  LAYOUT_DIALOGCAMERASECURITYPERMISSIONREQUIREDFRAGMENT: {
          if ("layout/dialog_camera_security_permission_required_fragment_0".equals(tag)) {
            return new FrameStateBindingImpl(view);
          }
          throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for dialog_camera_security_permission_required_fragment is invalid. Received: "));
        }
        case  LAYOUT_DIALOGCONNECTCODEFRAGMENT: {
          if ("layout/dialog_connect_code_fragment_0".equals(tag)) {
            return new ConnectCodeBindingImpl(view);
          }
          throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for dialog_connect_code_fragment is invalid. Received: "));
        }
        case  LAYOUT_DIALOGLEAVEPFCFRAGMENT: {
          if ("layout/dialog_leave_pfc_fragment_0".equals(tag)) {
            return new ImageTwoButtonFrameBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for dialog_leave_pfc_fragment is invalid. Received: "));
        }
        case  LAYOUT_DIALOGMICPERMISSIONVIASETTINGS: {
          if ("layout/dialog_mic_permission_via_settings_0".equals(tag)) {
            return new ImageTwoButtonContainerBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for dialog_mic_permission_via_settings is invalid. Received: "));
        }
        case  LAYOUT_DIALOGSHOWFACENOTCLEARFRAGMENT: {
          if ("layout/dialog_show_face_not_clear_fragment_0".equals(tag)) {
            return new ImageOneButtonFrameBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for dialog_show_face_not_clear_fragment is invalid. Received: "));
        }
        case  LAYOUT_DIALOGVOLUMETESTREQUIREDFRAGMENT: {
          if ("layout/dialog_volume_test_required_fragment_0".equals(tag)) {
            return new ImageTwoButtonPanelBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for dialog_volume_test_required_fragment is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTCAMERAPROCTORING: {
          if ("layout/fragment_camera_sytarel_0".equals(tag)) {
            return new CameraSytarelBinding2(view);
          }
          throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for fragment_camera_sytarel is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTCAMERASECURITY: {
          if ("layout/fragment_camera_security_0".equals(tag)) {
            return new CalroLioBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for fragment_camera_security is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTEXAMSECURITY: {
          if ("layout/fragment_exam_security_0".equals(tag)) {
            return new AldaZoBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for fragment_exam_security is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTINTRO: {
          if ("layout/fragment_intro_0".equals(tag)) {
            // The intro layout reads five slots (indices 0 to 4) and passes the includes table of
            // ImageOneButtonFlipperBinding, and slot 2 is cast to ImageItemBinding rather than to
            // a view type.
            Object[] bindings = ViewDataBinding.o(view, 5, ImageOneButtonFlipperBinding.sIncludes, ImageOneButtonFlipperBinding.sViewsWithIds);
            ImageItemBinding imageItem = (ImageItemBinding) bindings[2];
            FrameLayout frame = (FrameLayout) bindings[3];
            ViewFlipper flipper = (ViewFlipper) bindings[0];
            ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) bindings[4];
            // Only slot 2, the included binding, and slot 0, the flipper, go to the constructor.
            // The flags are then set the same way as in the other built cases.
            ImageOneButtonFlipperBinding binding = new ImageOneButtonFlipperBinding(null, view, imageItem, flipper);
            binding.mDirtyFlags = -1L;
            // Links the included layout's binding back to this one.
            ViewDataBinding included = binding.imageItem;
            // The included binding can be null here, so the back link to this binding is set only
            // when it exists.
            if (included != null) {
              included.mContainingBinding = binding;
            }
            // Tags are cleared on the flipper and on the FrameLayout at slot 1. The flipper's tag
            // is reached through the binding's field, while the slot-1 frame is reached through
            // the array.
            binding.flipper.setTag(null);
            ((FrameLayout) bindings[1]).setTag(null);
            // Unlike the other cases that build their binding here, this one calls setRootTag on
            // the view instead of a keyed setTag with DataBindingIds.dataBinding.
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for fragment_intro is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTMICROPHONE: {
          if ("layout/fragment_microphone_0".equals(tag)) {
            // The microphone layout reads eight slots, indices 0 to 7, with no includes table.
            Object[] bindings = ViewDataBinding.o(view, 8, null, GuideMicBinding.sViewsWithIds);
            MaterialTextView messageText = (MaterialTextView) bindings[2];
            Guideline secondGuideline = (Guideline) bindings[4];
            Guideline firstGuideline = (Guideline) bindings[3];
            AppCompatImageView image = (AppCompatImageView) bindings[7];
            MaterialTextView secondText = (MaterialTextView) bindings[6];
            MaterialTextView firstText = (MaterialTextView) bindings[5];
            MaterialButton button = (MaterialButton) bindings[1];
            ConstraintLayout layout = (ConstraintLayout) bindings[0];
            // The constructor gets the root view, the ConstraintLayout from slot 0, null, the
            // button from slot 1 and the message text from slot 2. Those three child views are the
            // ones whose tags are cleared next.
            GuideMicBinding binding = new GuideMicBinding(view, layout, null, button, messageText);
            binding.mDirtyFlags = -1L;
            binding.contentLayout.setTag(null);
            binding.actionButton.setTag(null);
            binding.messageText.setTag(null);
            view.setTag(DataBindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for fragment_microphone is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTPFCCONTAINER: {
          if ("layout/fragment_pfc_container_0".equals(tag)) {
            // The pfc-container layout reads nine slots, indices 0 to 8, and passes an includes
            // table, so slot 3 is cast to FrameContainerBinding, the binding of an included
            // layout.
            Object[] bindings = ViewDataBinding.o(view, 9, PreflightBottomSheetBindingImpl.INCLUDES, PreflightBottomSheetBindingImpl.VIEW_IDS);
            FrameContainerBinding frameContainer = (FrameContainerBinding) bindings[3];
            ConstraintLayout layout = (ConstraintLayout) bindings[4];
            CoordinatorLayout coordinator = (CoordinatorLayout) bindings[0];
            Guideline secondGuideline = (Guideline) bindings[6];
            Guideline thirdGuideline = (Guideline) bindings[7];
            Guideline firstGuideline = (Guideline) bindings[5];
            AppCompatImageView icon = (AppCompatImageView) bindings[1];
            FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[8];
            PFCProgressTrackerView progressTracker = (PFCProgressTrackerView) bindings[2];
            // The constructor takes the included binding (slot 3), the coordinator (slot 0), the
            // icon (slot 1) and the progress tracker (slot 2).
            PreflightBottomSheetBindingImpl binding = new PreflightBottomSheetBindingImpl(null, view, frameContainer, coordinator, icon, progressTracker);
            binding.mDirtyFlags = -1L;
            // Links the included layout's binding back to this one.
            ViewDataBinding included = binding.frameContainer;
            // As in the intro case, the included binding is linked to its containing binding only
            // when it is non-null.
            if (included != null) {
              included.mContainingBinding = binding;
            }
            // The tags of the coordinator, icon view and progress tracker, the three views passed
            // to the constructor, are cleared before the binding is stored on the root.
            binding.coordinator.setTag(null);
            binding.iconView.setTag(null);
            binding.progressTracker.setTag(null);
            view.setTag(DataBindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for fragment_pfc_container is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTPFCCONTAINEROPEN: {
          if ("layout/fragment_pfc_container_open_0".equals(tag)) {
            // The open pfc-container layout reads six slots, indices 0 to 5, and passes no
            // includes table, so there is no included binding to link.
            Object[] bindings = ViewDataBinding.o(view, 6, null, MiraTorNavBindingImpl.VIEW_IDS);
            AppCompatImageView icon = (AppCompatImageView) bindings[1];
            ConstraintLayout layout = (ConstraintLayout) bindings[0];
            Guideline secondGuideline = (Guideline) bindings[3];
            Guideline thirdGuideline = (Guideline) bindings[4];
            Guideline firstGuideline = (Guideline) bindings[2];
            FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[5];
            // The constructor takes the icon from slot 1 and the layout from slot 0, and those two
            // fields are the ones whose tags are cleared next.
            MiraTorNavBindingImpl binding = new MiraTorNavBindingImpl(null, view, icon, layout);
            binding.mDirtyFlags = -1L;
            binding.closeIcon.setTag(null);
            binding.rootLayout.setTag(null);
            view.setTag(DataBindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for fragment_pfc_container_open is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTPREFLIGHTCHECKSCOMPLETE: {
          if ("layout/fragment_talvenex_complete_0".equals(tag)) {
            // The constant's name and the layout name differ here. The tag string and error text
            // follow the layout name fragment_talvenex_complete, and index 16 is what selects this
            // case.
            return new ImageDialogBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for fragment_talvenex_complete is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTPREFLIGHTCHECKSRULES: {
          if ("layout/fragment_talvenex_rules_0".equals(tag)) {
            return new RulesDialogBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for fragment_talvenex_rules is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTTESTPRESENTATION: {
          if ("layout/fragment_test_presentation_0".equals(tag)) {
            return new SkillDetailBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for fragment_test_presentation is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTTESTPRESENTATIONINTERSTITIAL: {
          if ("layout/fragment_test_presentation_interstitial_0".equals(tag)) {
            return new GuideTitleBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for fragment_test_presentation_interstitial is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTVOLUME: {
          if ("layout/fragment_volume_0".equals(tag)) {
            // Each of the twenty indices has a case, so once the tag is non-null the switch either
            // returns a binding or throws.
            return new VolumeCheckBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.withPrefix(tag, "The tag for fragment_volume is invalid. Received: "));
        }
      }
    }
    // This return is reached only for layout ids that are missing from layoutIds.
    return null;
  }

  /**
   * Handles layouts given as several root views, using the same table as c.
   */
  @Override
  public final ViewDataBinding d(View[] views, int layoutId) {
    // An empty array returns null before the table lookup, so views[0] below always exists.
    if(views.length == 0) {
      return null;
    }
    // The lookup works as in c: an unregistered id gives 0 and the method returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a null tag throws a RuntimeException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a registered id with a tagged first view also falls through to
      // return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }
}
