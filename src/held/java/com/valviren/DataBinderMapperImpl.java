/*
 * Turns a layout resource id and an inflated root view into the matching data-binding object for
 * twenty layouts of this module. The static table `layoutIds` translates each resource id into a
 * local index from 1 to 20, and `c()` switches on that index. `c()` then checks the root view's
 * tag against the one string each layout expects and either builds the binding or throws.
 * `collectDependencies()` hands back other modules' mappers for the lookups this class does not
 * cover. `convertBrToName()` reads names from `BindingKeys.names`, and `d()` only checks its input
 * before returning null.
 */
package com.valviren;

import app.core3.BindingKeys;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import main.ActivityMainBinding;
import certificate.CertificateSectionBinding;
import redirectcard.RedirectCardSectionBinding;

import ids.DataBindingIds;

import app.dashboard.binding.ItemEditBinding;
import app.dashboard.binding.ProfileFormBinding;
import app.dashboard.binding.PageFormBinding;
import app.dashboard.binding.ViewFlipperBinding;
import app.dashboard.binding.RecyclerListBinding;
import app.dashboard.binding.CertificateBinding;
import app.dashboard.binding.RecyclerPanelBinding;
import app.dashboard.binding.LeadCheckBinding;
import app.dashboard.binding.NotificationBinding;
import app.dashboard.binding.RedirectCardBinding;
import app.dashboard.binding.ComposeViewBindingImpl;
import app.dashboard.binding.ScoreOverviewBindingImpl;
import app.dashboard.binding.SectionScoreBindingImpl;
import app.dashboard.binding.ScoreCardsBinding;
import app.dashboard.binding.StringBinding;
import sandbox.ScrollableGridviewBinding;
import sandbox.ItemSandboxListEntryBinding;
import sandbox.ItemSandboxListHeaderBinding;
import sandbox.SandboxTablesBinding;

import com.valviren.features.dashboard.components.score.BaseScoreCardView;
import com.valviren.features.sytarel.photosecuritygrid.ScrollableSyveRexGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each of its four overridden methods answers one kind of lookup, and `c()` and `d()` both share
 * the static `layoutIds` table; the static block fills that table before any method can read it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the local index used by the switch in c().
  public static final SparseIntArray layoutIds = new SparseIntArray(20);

  static {
    // Indices start at 1 because `SparseIntArray.get` returns 0 for a missing key, and `c()` and
    // `d()` read 0 as "not one of this module's layouts". A new layout needs a unique positive
    // index here and a matching case in `c()`.
    layoutIds.put(R.layout.activity_main, 1);
    layoutIds.put(R.layout.dialog_developer_options, 2);
    layoutIds.put(R.layout.dialog_developer_options_create_score, 3);
    layoutIds.put(R.layout.dialog_developer_options_create_scored_sitting, 4);
    layoutIds.put(R.layout.dialog_developer_options_password, 5);
    layoutIds.put(R.layout.fragment_sandbox_dashboard, 6);
    layoutIds.put(R.layout.fragment_sandbox_getmycertificate_section, 7);
    layoutIds.put(R.layout.fragment_sandbox_header, 8);
    layoutIds.put(R.layout.fragment_sandbox_host, 9);
    layoutIds.put(R.layout.fragment_sandbox_lead, 10);
    layoutIds.put(R.layout.fragment_sandbox_notification, 11);
    layoutIds.put(R.layout.fragment_sandbox_redirectcard_section, 12);
    layoutIds.put(R.layout.fragment_sandbox_report_details_navigation, 13);
    layoutIds.put(R.layout.fragment_sandbox_score_overview_section, 14);
    layoutIds.put(R.layout.fragment_sandbox_scoresection, 15);
    layoutIds.put(R.layout.fragment_sandbox_sittingcard, 16);
    layoutIds.put(R.layout.fragment_sandbox_tables, 17);
    layoutIds.put(R.layout.fragment_scrollable_gridview, 18);
    layoutIds.put(R.layout.item_sandbox_list_entry, 19);
    // The capacity of 20 passed to the constructor is only the starting size; putting a
    // twenty-first entry still works because `SparseIntArray` grows as needed.
    layoutIds.put(R.layout.item_sandbox_list_header, 20);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The starting capacity of 16 equals the number of mappers added below, so the list never has
    // to grow while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(16);
    // A new list of fresh mapper instances is built on every call, and their order in the list
    // follows the order of the `add` calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.valviren.coreui.DataBinderMapperImpl());
    result.add(new com.valviren.features.account.DataBinderMapperImpl());
    result.add(new com.valviren.features.authentication.DataBinderMapperImpl());
    result.add(new com.valviren.features.certificatestore.DataBinderMapperImpl());
    result.add(new com.valviren.features.connect.DataBinderMapperImpl());
    result.add(new com.valviren.features.dashboard.DataBinderMapperImpl());
    result.add(new com.valviren.features.languagetest.DataBinderMapperImpl());
    result.add(new com.valviren.features.lorbenor.DataBinderMapperImpl());
    result.add(new com.valviren.features.payments.DataBinderMapperImpl());
    result.add(new com.valviren.features.talvenex.DataBinderMapperImpl());
    result.add(new com.valviren.features.sytarel.DataBinderMapperImpl());
    result.add(new com.valviren.features.tellano.DataBinderMapperImpl());
    result.add(new com.valviren.features.quaravo.DataBinderMapperImpl());
    // Along with the module mappers above, these two entries cover the binding collection adapter
    // library and its RecyclerView variant.
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrToName(int localId) {
    // The value found for `localId` is cast to `String`, so a non-String entry raises
    // `ClassCastException`. Whatever `get` returns for an id it does not hold is passed straight
    // to the caller.
    String tmpVal = (String) BindingKeys.names.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding c(int layoutId, View view) {
    // For example, a resource id that was never put in the table reads as 0, the `if` below is
    // skipped, and the method returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the table match, so views from layouts outside this table may
      // lack a tag without causing an error.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Each case accepts only the exact string "layout/<layout name>_0". `equals` is called
          // on the literal, so a tag that is not a String simply fails to match and leads to the
          // `IllegalArgumentException`.
          if ("layout/activity_main_0".equals(tag)) {
            // `ViewDataBinding.o` is called with a count of 1, and element 0 of the array it
            // returns is cast to `FragmentContainerView` and passed to the constructor.
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewDataBinding.o(view, 1, null, null)[0];
            ActivityMainBinding binding = new ActivityMainBinding(null, view, fragmentContainer);
            // `-1L` has every bit of the 64-bit `long` set, so every flag bit in `dirtyFlags` is
            // on before `k()` runs.
            binding.dirtyFlags = -1L;
            ((FragmentContainerView) binding.fragmentContainer).setTag(null);
            // The binding is stored on the root view under the `DataBindingIds.dataBinding` key.
            // Cases 6, 9 and 18 do the same, while the cases that take an `Object[]` from `o` call
            // `setRootTag` instead.
            view.setTag(DataBindingIds.dataBinding, binding);
            // `k()` is called last in every case that builds its binding here, after the flags,
            // child tags and root tag are all set.
            binding.k();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/dialog_developer_options_0".equals(tag)) {
            // Cases 2, 3, 4, 5, 10, 11, 14, 15, 17, 19 and 20 leave all setup to a constructor
            // that takes only the root view.
            return new ItemEditBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_developer_options is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/dialog_developer_options_create_score_0".equals(tag)) {
            return new ProfileFormBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_developer_options_create_score is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/dialog_developer_options_create_scored_sitting_0".equals(tag)) {
            return new PageFormBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_developer_options_create_scored_sitting is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/dialog_developer_options_password_0".equals(tag)) {
            return new ViewFlipperBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_developer_options_password is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_sandbox_dashboard_0".equals(tag)) {
            RecyclerView recyclerView = (RecyclerView) ViewDataBinding.o(view, 1, null, null)[0];
            RecyclerListBinding binding = new RecyclerListBinding(null, view, recyclerView);
            binding.dirtyFlags = -1L;
            binding.recyclerView.setTag(null);
            view.setTag(DataBindingIds.dataBinding, binding);
            binding.k();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_sandbox_dashboard is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_sandbox_getmycertificate_section_0".equals(tag)) {
            // The count here is 2, and `CertificateBinding.includedLayouts` is also passed.
            // Element 1 is cast to the included `CertificateSectionBinding`, and element 0 is
            // later cast to `LinearLayout`.
            Object[] bindings = ViewDataBinding.o(view, 2, CertificateBinding.includedLayouts, null);
            CertificateSectionBinding section = (CertificateSectionBinding) bindings[1];
            CertificateBinding binding = new CertificateBinding(null, view, section);
            binding.dirtyFlags = -1L;
            // Link the included section back to its parent binding.
            ViewDataBinding included = binding.includedSection;
            // The field is checked for null before it is dereferenced, so a binding without an
            // included section skips the back-link.
            if (included != null) {
              included.mContainingBinding = binding;
            }
            ((LinearLayout) bindings[0]).setTag(null);
            // Here the root view is tagged through `setRootTag`, not through `view.setTag` with
            // the `dataBinding` key.
            binding.setRootTag(view);
            binding.k();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_sandbox_getmycertificate_section is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_sandbox_header_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.o(view, 1, null, null);
            // Only element 0 of `bindings` is used here, to clear the `FrameLayout` tag. The
            // constructor receives the literal 0 and null in place of the null and child views
            // passed in other cases.
            StringBinding binding = new StringBinding(0, view, null);
            binding.dirtyFlags = -1L;
            ((FrameLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.k();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_sandbox_header is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_sandbox_host_0".equals(tag)) {
            RecyclerView recyclerView = (RecyclerView) ViewDataBinding.o(view, 1, null, null)[0];
            RecyclerPanelBinding binding = new RecyclerPanelBinding(null, view, recyclerView);
            binding.dirtyFlags = -1L;
            binding.recyclerView.setTag(null);
            view.setTag(DataBindingIds.dataBinding, binding);
            binding.k();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_sandbox_host is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_sandbox_lead_0".equals(tag)) {
            return new LeadCheckBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_sandbox_lead is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_sandbox_notification_0".equals(tag)) {
            return new NotificationBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_sandbox_notification is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_sandbox_redirectcard_section_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.o(view, 2, RedirectCardBinding.includedLayouts, null);
            RedirectCardSectionBinding section = (RedirectCardSectionBinding) bindings[1];
            RedirectCardBinding binding = new RedirectCardBinding(null, view, section);
            binding.dirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            // Link the included section back to its parent binding.
            ViewDataBinding included = binding.includedSection;
            // As in case 7, the included binding's `mContainingBinding` is pointed at the parent.
            // Here this happens after the root child's tag is cleared, and in both cases it comes
            // before `setRootTag` and `k()`.
            if (included != null) {
              included.mContainingBinding = binding;
            }
            binding.setRootTag(view);
            binding.k();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_sandbox_redirectcard_section is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_sandbox_report_details_navigation_0".equals(tag)) {
            // `ComposeViewBindingImpl.viewsWithIds` is passed in the fourth argument, and null in
            // the third. Element 1 is cast to `ComposeView`, and element 0 is the `LinearLayout`
            // whose tag is cleared.
            Object[] bindings = ViewDataBinding.o(view, 2, null, ComposeViewBindingImpl.viewsWithIds);
            ComposeView composeView = (ComposeView) bindings[1];
            ComposeViewBindingImpl binding = new ComposeViewBindingImpl(null, view, composeView);
            binding.dirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.k();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_sandbox_report_details_navigation is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_sandbox_score_overview_section_0".equals(tag)) {
            return new ScoreOverviewBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_sandbox_score_overview_section is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_sandbox_scoresection_0".equals(tag)) {
            return new SectionScoreBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_sandbox_scoresection is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_sandbox_sittingcard_0".equals(tag)) {
            // The count is 4: element 0 is the `LinearLayout`, and elements 1, 2 and 3 are the
            // score cards passed to the constructor in that order.
            Object[] bindings = ViewDataBinding.o(view, 4, null, null);
            BaseScoreCardView firstCard = (BaseScoreCardView) bindings[1];
            BaseScoreCardView secondCard = (BaseScoreCardView) bindings[2];
            BaseScoreCardView thirdCard = (BaseScoreCardView) bindings[3];
            ScoreCardsBinding binding = new ScoreCardsBinding(null, view, firstCard, secondCard, thirdCard);
            binding.dirtyFlags = -1L;
            binding.firstScoreCard.setTag(null);
            binding.secondScoreCard.setTag(null);
            binding.thirdScoreCard.setTag(null);
            ((LinearLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.k();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_sandbox_sittingcard is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_sandbox_tables_0".equals(tag)) {
            return new SandboxTablesBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_sandbox_tables is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_scrollable_gridview_0".equals(tag)) {
            // Elements are read by position: 0 is the `ConstraintLayout`, 1 the grid view, and 2
            // and 3 the guidelines.
            Object[] bindings = ViewDataBinding.o(view, 4, null, ScrollableGridviewBinding.viewsWithIds);
            ConstraintLayout layout = (ConstraintLayout) bindings[0];
            Guideline firstGuideline = (Guideline) bindings[2];
            Guideline secondGuideline = (Guideline) bindings[3];
            ScrollableSyveRexGridView gridView = (ScrollableSyveRexGridView) bindings[1];
            // Only the layout and the grid view reach the constructor, and their tags are then
            // cleared through the binding's `container` and `gridView` fields.
            ScrollableGridviewBinding binding = new ScrollableGridviewBinding(null, view, layout, gridView);
            binding.dirtyFlags = -1L;
            binding.container.setTag(null);
            binding.gridView.setTag(null);
            view.setTag(DataBindingIds.dataBinding, binding);
            binding.k();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_scrollable_gridview is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/item_sandbox_list_entry_0".equals(tag)) {
            return new ItemSandboxListEntryBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_sandbox_list_entry is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/item_sandbox_list_header_0".equals(tag)) {
            return new ItemSandboxListHeaderBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_sandbox_list_header is invalid. Received: " + tag);
        }
      }
    }
    // Every index from 1 to 20 has its own case, and each case returns or throws. So this line is
    // reached only when `layoutIds` has no positive entry for `layoutId`.
    return null;
  }

  @Override
  public ViewDataBinding d(View[] views, int layoutId) {
    // An empty array returns null before the table is read. A null array throws
    // `NullPointerException` when `length` is read.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null is returned in every case that does not throw, even for a known layout with a tag
    // present.
    return null;
  }
}
