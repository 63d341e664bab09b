/*
 * Resolves a data-binding object for an inflated dashboard view. getDataBinder first checks that
 * the view's String tag, looked up in LAYOUTS through getLayoutId, names the same layout id that
 * was requested, then picks the binding by comparing that id against each ReportLayouts constant
 * in turn. LAYOUTS is filled once by the static block and only read afterwards, so getLayoutId and
 * getDataBinder share it with no setup call. The remaining overrides answer null or an empty list,
 * so this mapper supplies no multi-root bindings, no variable names and no chained mappers.
 */
package com.valviren.features.dashboard.home;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import app.dashboard.databinding.AllReportsButtonBinding;
import app.dashboard.databinding.ReportDetailBinding;
import app.dashboard.databinding.CardBindingImpl;
import app.dashboard.databinding.ComposeHostBindingImpl;
import app.dashboard.databinding.ComposeViewBinding;
import app.dashboard.databinding.ConnectCardBinding;
import app.dashboard.databinding.HomeBindingImpl;
import app.dashboard.databinding.ImageTextBindingImpl;
import app.dashboard.databinding.ImageTwoButtonConstraintBinding;
import app.dashboard.databinding.InfoCardBindingImpl;
import app.dashboard.databinding.LabelTextBinding;
import app.dashboard.databinding.LeadCardBindingImpl;
import app.dashboard.databinding.ReportsBindingImpl;
import app.dashboard.databinding.ScoreCardsBindingImpl;
import app.dashboard.databinding.ScoreDetailBinding;
import app.dashboard.databinding.ScoreListBindingImpl;
import app.dashboard.databinding.SittingCardBinding;
import app.dashboard.databinding.SkillPerformanceBinding;
import app.dashboard.databinding.SortingImageButtonBinding;
import app.dashboard.databinding.TextImageCardBindingImpl;
import app.dashboard.databinding.TextVisibilityBindingImpl;
import app.events2.ReportLayouts;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the home's layout and its cards' layouts to their bindings, through the dashboard mapper's cases 1, 2, 3, 4, 5, 6, 7, 9,
 * 10, 11, 12, 13, 14, 15, 16, 17, 19, 21, 23 and 27 (the report cards' are 3, 10, 12, 15 and 16) (the all-reports screen's are 1, 21 and 27, the not-certifiable dialog's 19) (moved into the bindings' static bind) (that mapper maps 28 layouts, some of whose bindings are held); other layouts answer null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Tag-to-layout table: each key is the "layout/<name>_0" string that a data-binding layout's
     * root carries as its tag, and each value is the matching ReportLayouts id. It holds
     * twenty-one entries, one for each layout this mapper accepts.
     */
    private static final HashMap<String, Integer> LAYOUTS = new HashMap<>();

    static {
        // Filled during class initialisation, so the table is complete before any lookup; each tag
        // is put once, so no entry overwrites another.
        LAYOUTS.put("layout/fragment_home_0", ReportLayouts.fragment_home);
        LAYOUTS.put("layout/component_section_score_0", ReportLayouts.component_section_score);
        LAYOUTS.put("layout/component_label_0", ReportLayouts.component_label);
        LAYOUTS.put("layout/component_lead_0", ReportLayouts.component_lead);
        LAYOUTS.put("layout/component_redirect_card_0", ReportLayouts.component_redirect_card);
        LAYOUTS.put("layout/component_notification_0", ReportLayouts.component_notification);
        LAYOUTS.put("layout/component_section_header_0", ReportLayouts.component_section_header);
        LAYOUTS.put("layout/component_uncertified_score_section_0", ReportLayouts.component_uncertified_score_section);
        LAYOUTS.put("layout/component_button_0", ReportLayouts.component_button);
        LAYOUTS.put("layout/component_score_explanation_card_0", ReportLayouts.component_score_explanation_card);
        LAYOUTS.put("layout/component_sitting_card_0", ReportLayouts.component_sitting_card);
        LAYOUTS.put("layout/fragment_all_reports_0", ReportLayouts.fragment_all_reports);
        LAYOUTS.put("layout/view_allreports_placeholder_0", ReportLayouts.view_allreports_placeholder);
        LAYOUTS.put("layout/component_allreports_top_section_0", ReportLayouts.component_allreports_top_section);
        LAYOUTS.put("layout/dialog_sitting_not_certifiable_0", ReportLayouts.dialog_sitting_not_certifiable);
        LAYOUTS.put("layout/component_connect_card_data_0", ReportLayouts.component_connect_card_data);
        LAYOUTS.put("layout/component_score_overview_0", ReportLayouts.component_score_overview);
        LAYOUTS.put("layout/component_section_navigation_0", ReportLayouts.component_section_navigation);
        LAYOUTS.put("layout/component_table_0", ReportLayouts.component_table);
        LAYOUTS.put("layout/component_title_progress_0", ReportLayouts.component_title_progress);
        LAYOUTS.put("layout/fragment_report_detail_0", ReportLayouts.fragment_report_detail);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        Object tag = view.getTag();
        // Three gates come before any binding is made: the tag must be a String, the requested id
        // must be non-zero, and the tag's own layout must equal the requested one. For example, a
        // view tagged "layout/component_label_0" and requested as component_label passes, while
        // the same view requested as fragment_home gets null.
        if (!(tag instanceof String) || layoutId == 0 || getLayoutId((String) tag) != layoutId) {
            return null;
        }
        // Each branch from here matches one ReportLayouts id, and the first match wins; some
        // bindings come from the class's static bind and others from its constructor taking the
        // view.
        if (layoutId == ReportLayouts.fragment_home) {
            return HomeBindingImpl.bind(view);
        }
        if (layoutId == ReportLayouts.component_section_score) {
            return ScoreCardsBindingImpl.bind(view);
        }
        if (layoutId == ReportLayouts.component_label) {
            return new LabelTextBinding(view);
        }
        if (layoutId == ReportLayouts.component_lead) {
            return new LeadCardBindingImpl(view);
        }
        if (layoutId == ReportLayouts.component_redirect_card) {
            return new TextImageCardBindingImpl(view);
        }
        if (layoutId == ReportLayouts.component_notification) {
            return new InfoCardBindingImpl(view);
        }
        if (layoutId == ReportLayouts.component_section_header) {
            return TextVisibilityBindingImpl.bind(view);
        }
        if (layoutId == ReportLayouts.component_uncertified_score_section) {
            return CardBindingImpl.bind(view);
        }
        if (layoutId == ReportLayouts.component_sitting_card) {
            return SittingCardBinding.bind(view);
        }
        if (layoutId == ReportLayouts.fragment_all_reports) {
            return new ReportsBindingImpl(view);
        }
        if (layoutId == ReportLayouts.view_allreports_placeholder) {
            return AllReportsButtonBinding.bind(view);
        }
        if (layoutId == ReportLayouts.component_allreports_top_section) {
            return SortingImageButtonBinding.bind(view);
        }
        if (layoutId == ReportLayouts.dialog_sitting_not_certifiable) {
            return new ImageTwoButtonConstraintBinding(view);
        }
        if (layoutId == ReportLayouts.component_connect_card_data) {
            return ConnectCardBinding.bind(view);
        }
        if (layoutId == ReportLayouts.component_score_overview) {
            return new ScoreListBindingImpl(view);
        }
        if (layoutId == ReportLayouts.component_section_navigation) {
            return new ImageTextBindingImpl(view);
        }
        if (layoutId == ReportLayouts.component_table) {
            return ScoreDetailBinding.bind(view);
        }
        if (layoutId == ReportLayouts.component_title_progress) {
            return SkillPerformanceBinding.bind(view);
        }
        if (layoutId == ReportLayouts.fragment_report_detail) {
            return ReportDetailBinding.bind(view);
        }
        if (layoutId == ReportLayouts.component_button) {
            return ComposeViewBinding.bind(view);
        }
        // Of the LAYOUTS entries, only component_score_explanation_card has no branch above, so it
        // is the layout that ends here once the gates have passed.
        return ComposeHostBindingImpl.bind(view);
    }

    /**
     * Layouts bound across several root views are not mapped here, so every such request gets
     * null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag skips the map lookup; a null tag and an unknown tag both come back as 0,
        // which getDataBinder treats as no match.
        Integer layoutId = tag == null ? null : LAYOUTS.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No binding-variable id is translated to a name by this mapper.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // No further mappers are chained from this one, so lookups stop at the layouts in LAYOUTS.
        return Collections.emptyList();
    }
}
