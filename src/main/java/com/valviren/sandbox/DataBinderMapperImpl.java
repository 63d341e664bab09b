/*
 * Resolves data bindings for the sandbox layouts. getDataBinder first uses getLayoutId to check
 * that the view's tag names the requested layout. It then builds or binds the binding class for
 * that layout. getLayoutId turns an exact tag string into its R.layout id, or 0 for any other tag.
 * The multi-view, BR-name and dependency methods return null or an empty list.
 */
package com.valviren.sandbox;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dashboard.binding.CertificateBinding;
import app.dashboard.binding.ComposeViewBindingImpl;
import app.dashboard.binding.LeadCheckBinding;
import app.dashboard.binding.NotificationBinding;
import app.dashboard.binding.RecyclerListBinding;
import app.dashboard.binding.RecyclerPanelBinding;
import app.dashboard.binding.RedirectCardBinding;
import app.dashboard.binding.ScoreCardsBinding;
import app.dashboard.binding.ScoreOverviewBindingImpl;
import app.dashboard.binding.ScrollableGridViewFragmentBinding;
import app.dashboard.binding.SectionScoreBindingImpl;
import app.dashboard.binding.StringBinding;
import app.dashboard.binding.TableBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valviren.R;

import java.util.Collections;
import java.util.List;

/**
 * Maps the sandbox host's layout to its binding, as the app module's mapper (held)
 * maps it in its case 9 (the layout's root is its list), the sandbox dashboard's (case 6, likewise), the
 * get-my-certificate section's (case 7), the lead's (case 10), the notification card's (case 11), the redirect card's (case 12), the sitting cards' (case 16), the score overview's (case 14), the header screen's (case 8: the binding of no view but its root), the table's (case 17), the score section's (case 15), the report details components' (case 13) and the scrollable grid's (its case 18); other layouts answer null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        Object tag = view.getTag();
        // All three checks must hold, or the result is null. The tag must be a String, it must map
        // to the same layout id, and that id must be nonzero. For example, a view tagged
        // "layout/fragment_sandbox_lead_0" passes only when layoutId is
        // R.layout.fragment_sandbox_lead. An untagged view, or one inflated from another layout,
        // gets null.
        if (!(tag instanceof String) || getLayoutId((String) tag) != layoutId || layoutId == 0) {
            return null;
        }
        if (layoutId == R.layout.fragment_scrollable_gridview) {
            return new ScrollableGridViewFragmentBinding(view);
        }
        if (layoutId == R.layout.fragment_sandbox_report_details_navigation) {
            return ComposeViewBindingImpl.bind(view);
        }
        if (layoutId == R.layout.fragment_sandbox_scoresection) {
            return new SectionScoreBindingImpl(view);
        }
        if (layoutId == R.layout.fragment_sandbox_tables) {
            return new TableBinding(view);
        }
        if (layoutId == R.layout.fragment_sandbox_header) {
            // The header binding gets a 0 and a null alongside the view. It is then set up by hand
            // in the next steps rather than through a bind call.
            StringBinding binding = new StringBinding(0, view, null);
            // -1L sets every dirty bit, so the whole binding counts as changed.
            binding.dirtyFlags = -1L;
            view.setTag(null);
            // Stores the binding under the library's data-binding tag id, where a view's existing
            // binding is looked up.
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            // Schedules the binding to refresh its views on the next pass.
            binding.invalidateAll();
            return binding;
        }
        if (layoutId == R.layout.fragment_sandbox_score_overview_section) {
            return new ScoreOverviewBindingImpl(view);
        }
        if (layoutId == R.layout.fragment_sandbox_lead) {
            return new LeadCheckBinding(view);
        }
        if (layoutId == R.layout.fragment_sandbox_redirectcard_section) {
            return RedirectCardBinding.bind(view);
        }
        if (layoutId == R.layout.fragment_sandbox_sittingcard) {
            return ScoreCardsBinding.bind(view);
        }
        if (layoutId == R.layout.fragment_sandbox_notification) {
            return new NotificationBinding(view);
        }
        if (layoutId == R.layout.fragment_sandbox_getmycertificate_section) {
            return CertificateBinding.bind(view);
        }
        if (layoutId == R.layout.fragment_sandbox_dashboard) {
            // The dashboard layout's root is the RecyclerView itself, so the same view serves as
            // both root and list. If the root is not a RecyclerView, the cast throws
            // ClassCastException.
            RecyclerListBinding binding = new RecyclerListBinding(null, view, (RecyclerView) view);
            binding.dirtyFlags = -1L;
            // recyclerView is the root view, so this clears the root's layout tag before the
            // binding is stored under the data-binding id.
            binding.recyclerView.setTag(null);
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
        }
        // Because of the tag guard, only the fragment_sandbox_host layout reaches this point;
        // every other nonzero id getLayoutId returns is handled above. Its root is also cast to
        // RecyclerView.
        RecyclerPanelBinding binding = new RecyclerPanelBinding(null, view, (RecyclerView) view);
        binding.dirtyFlags = -1L;
        binding.recyclerView.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Layouts with several root views are never bound here; the result is always null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Tags are compared exactly, so a tag with a different suffix or case gets 0.
        if ("layout/fragment_scrollable_gridview_0".equals(tag)) {
            return R.layout.fragment_scrollable_gridview;
        }
        if ("layout/fragment_sandbox_report_details_navigation_0".equals(tag)) {
            return R.layout.fragment_sandbox_report_details_navigation;
        }
        if ("layout/fragment_sandbox_scoresection_0".equals(tag)) {
            return R.layout.fragment_sandbox_scoresection;
        }
        if ("layout/fragment_sandbox_tables_0".equals(tag)) {
            return R.layout.fragment_sandbox_tables;
        }
        if ("layout/fragment_sandbox_header_0".equals(tag)) {
            return R.layout.fragment_sandbox_header;
        }
        if ("layout/fragment_sandbox_score_overview_section_0".equals(tag)) {
            return R.layout.fragment_sandbox_score_overview_section;
        }
        if ("layout/fragment_sandbox_lead_0".equals(tag)) {
            return R.layout.fragment_sandbox_lead;
        }
        if ("layout/fragment_sandbox_redirectcard_section_0".equals(tag)) {
            return R.layout.fragment_sandbox_redirectcard_section;
        }
        if ("layout/fragment_sandbox_sittingcard_0".equals(tag)) {
            return R.layout.fragment_sandbox_sittingcard;
        }
        if ("layout/fragment_sandbox_notification_0".equals(tag)) {
            return R.layout.fragment_sandbox_notification;
        }
        if ("layout/fragment_sandbox_getmycertificate_section_0".equals(tag)) {
            return R.layout.fragment_sandbox_getmycertificate_section;
        }
        if ("layout/fragment_sandbox_dashboard_0".equals(tag)) {
            return R.layout.fragment_sandbox_dashboard;
        }
        // The host tag is the last known tag. Any other string, including null, maps to 0, which
        // getDataBinder treats as no match.
        return "layout/fragment_sandbox_host_0".equals(tag) ? R.layout.fragment_sandbox_host : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No BR ids are named here, so every local id maps to null.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // No other mappers are chained, so lookups end with this one.
        return Collections.emptyList();
    }
}
