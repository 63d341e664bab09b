/*
 * Displays a list of dashboard cards in a RecyclerView, using a ListAdapter that diffs each
 * submitted list with CardDiffCallback. Each item's CardType ordinal becomes its view type.
 * onCreateViewHolder turns that number back into a layout, an optional theme overlay and a view
 * holder class, and onBindViewHolder then passes the item to that holder. Several card types share
 * one layout and differ only in the overlay applied to a cloned inflater. Every CardType that can
 * appear in a submitted list needs a branch in onCreateViewHolder, or creating its holder throws.
 */
package app.dashboard

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import app.events2.ReportLayouts
import app.events2.ThemeOverlays
import app.country.LayoutIds
import app.dashboard.items.ActionCardViewHolder
import app.ui2.ItemViewHolder
import app.account.menu.AccountMenuViewHolder
import app.bindings.imagebutton.CertificateStateBinding as ComponentGetCertificateBinding
import app.dashboard.databinding.SortingImageButtonBinding as ComponentAllreportsTopSectionBinding
import app.dashboard.databinding.ComposeViewBinding as ComponentButtonBinding
import app.dashboard.databinding.CardTextBaseBinding as ComponentConnectCardDataBinding
import app.dashboard.databinding.LabelTextBinding as ComponentLabelBinding
import app.dashboard.databinding.LeadCardBinding as ComponentLeadBinding
import app.dashboard.databinding.InfoCardBindingImpl as ComponentNotificationBinding
import app.dashboard.databinding.TextImageCardBindingImpl as ComponentRedirectCardBinding
import app.dashboard.databinding.ComposeHostBindingImpl as ComponentBrateTiaCardBinding
import app.dashboard.databinding.ScoreListBinding as ComponentScoreOverviewBinding
import app.dashboard.databinding.TextVisibilityBindingImpl as ComponentSectionHeaderBinding
import app.dashboard.databinding.ImageTextBindingBase as ComponentSectionNavigationBinding
import app.dashboard.databinding.ScoreCardsBindingImpl as ComponentSectionScoreBinding
import app.dashboard.databinding.ScoreDetailBinding as ComponentTableBinding
import app.dashboard.databinding.CardBindingImpl as ComponentUncertifiedScoreSectionBinding
import app.dashboard.databinding.SittingCardBinding
import app.leads.DashboardLeadViewHolder
import app.ui.scorecard.ScoreCardViewHolder
import dashboard.scoresection.ScoreSectionViewHolder
import androidx.appcompat.view.ContextThemeWrapper as c_2

/**
 * The diff callback is cast to DiffUtil.ItemCallback<CardItem> in the constructor call, and this
 * suppression silences the unchecked-cast warning that cast raises because generic type arguments
 * are not checked at runtime.
 */
@Suppress("UNCHECKED_CAST")
class DashboardCardAdapter : ListAdapter<CardItem, CardViewHolder>(CardDiffCallback() as DiffUtil.ItemCallback<CardItem>) {

    /**
     * RecyclerView recycles holders per view-type number, so each CardType gets its own pool. For
     * example, an item whose type is LABEL reports LABEL.ordinal here, and that same number comes
     * back as viewType in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    /**
     * A recycled holder may still show an earlier item of the same type, so bind has to set every
     * piece of state the card displays.
     */
    override fun onBindViewHolder(holder: CardViewHolder, position: Int) = holder.bind(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        // Taking the inflater from the parent's context lets unthemed cards pick up the host
        // screen's theme.
        val inflater = LayoutInflater.from(parent.context)
        // The branches compare the view type against one ordinal each, and ordinals are distinct
        // within an enum, so at most one branch matches.
        return if (viewType == CardType.REGENERATE_CERTIFICATE_CARD.ordinal) {
            // attachToParent is false because RecyclerView adds the item view to the parent
            // itself; attaching here would give the view a parent twice.
            val binding = DataBindingUtil.inflate<ComponentNotificationBinding>(inflater, ReportLayouts.component_notification, parent, false)
            // This branch and the resend-answers branch inflate the same notification layout. They
            // differ only in the overlay and in this second constructor argument, 0 here and 1
            // below.
            ActionCardViewHolder(binding, 0)
        } else if (viewType == CardType.RESEND_ANSWERS_CARD.ordinal) {
            // The ContextThemeWrapper layers the overlay on top of the parent's theme. Views
            // inflated through it resolve theme attributes from the overlay, while other cards
            // keep the unwrapped theme.
            val context = c_2(inflater.context, ThemeOverlays.ThemeOverlay_ESDashboard_Notification_ResendAnswers)
            // cloneInContext returns a new inflater bound to the wrapped context and leaves the
            // shared inflater untouched, so later branches are not affected by this overlay.
            val contextInflater = inflater.cloneInContext(context)
            val binding = DataBindingUtil.inflate<ComponentNotificationBinding>(contextInflater, ReportLayouts.component_notification, parent, false)
            ActionCardViewHolder(binding, 1)
        } else if (viewType == CardType.HEADER_ICON.ordinal) {
            val binding = DataBindingUtil.inflate<ComponentSectionNavigationBinding>(inflater, ReportLayouts.component_section_navigation, parent, false)
            ItemViewHolder(binding)
        } else if (viewType == CardType.GET_CERTIFICATE_CARD_WRITING.ordinal) {
            val context = c_2(inflater.context, ThemeOverlays.ThemeOverlay_ESCore_Writing)
            val contextInflater = inflater.cloneInContext(context)
            // The writing, core and spoken certificate cards all inflate component_get_certificate
            // from LayoutIds; only the overlay chosen above differs, so a change to this layout
            // affects all three.
            val binding = DataBindingUtil.inflate<ComponentGetCertificateBinding>(contextInflater, LayoutIds.component_get_certificate, parent, false)
            ItemViewHolder(binding)
        } else if (viewType == CardType.GET_CERTIFICATE_CARD_CORE.ordinal) {
            val context = c_2(inflater.context, ThemeOverlays.ThemeOverlay_ESCore_CoreSkills)
            val contextInflater = inflater.cloneInContext(context)
            val binding = DataBindingUtil.inflate<ComponentGetCertificateBinding>(contextInflater, LayoutIds.component_get_certificate, parent, false)
            ItemViewHolder(binding)
        } else if (viewType == CardType.GET_CERTIFICATE_CARD_SPOKEN.ordinal) {
            val context = c_2(inflater.context, ThemeOverlays.ThemeOverlay_ESCore_Speaking)
            val contextInflater = inflater.cloneInContext(context)
            val binding = DataBindingUtil.inflate<ComponentGetCertificateBinding>(contextInflater, LayoutIds.component_get_certificate, parent, false)
            ItemViewHolder(binding)
        } else if (viewType == CardType.SCORE_SECTION.ordinal) {
            val binding = DataBindingUtil.inflate<ComponentSectionScoreBinding>(inflater, ReportLayouts.component_section_score, parent, false)
            // Score sections get their own holder type instead of the generic ItemViewHolder used
            // by most plain layouts here.
            ScoreSectionViewHolder(binding)
        } else if (viewType == CardType.LABEL.ordinal) {
            val binding = DataBindingUtil.inflate<ComponentLabelBinding>(inflater, ReportLayouts.component_label, parent, false)
            ItemViewHolder(binding)
        } else if (viewType == CardType.SCORE_EXPLANATION_TABLE.ordinal) {
            val binding = DataBindingUtil.inflate<ComponentTableBinding>(inflater, ReportLayouts.component_table, parent, false)
            ItemViewHolder(binding)
        } else if (viewType == CardType.LEAD.ordinal) {
            val binding = DataBindingUtil.inflate<ComponentLeadBinding>(inflater, ReportLayouts.component_lead, parent, false)
            // Lead cards are bound by DashboardLeadViewHolder instead of ItemViewHolder.
            DashboardLeadViewHolder(binding)
        } else if (viewType == CardType.SCORE_EXPLANATION_TEXT.ordinal) {
            val binding = DataBindingUtil.inflate<ComponentBrateTiaCardBinding>(inflater, ReportLayouts.component_score_explanation_card, parent, false)
            ItemViewHolder(binding)
        } else if (viewType == CardType.CONNECT_CODE_ORGANIZATION_DATA.ordinal) {
            val binding = DataBindingUtil.inflate<ComponentConnectCardDataBinding>(inflater, ReportLayouts.component_connect_card_data, parent, false)
            ItemViewHolder(binding)
        } else if (viewType == CardType.HEADER.ordinal) {
            val binding = DataBindingUtil.inflate<ComponentSectionHeaderBinding>(inflater, ReportLayouts.component_section_header, parent, false)
            ItemViewHolder(binding)
        } else if (viewType == CardType.CERTIFICATE_REDIRECT_CARD.ordinal) {
            val binding = DataBindingUtil.inflate<ComponentRedirectCardBinding>(inflater, ReportLayouts.component_redirect_card, parent, false)
            ItemViewHolder(binding)
        } else if (viewType == CardType.SCORE_OVERVIEW_CARD_CORE.ordinal) {
            val context = c_2(inflater.context, ThemeOverlays.ThemeOverlay_ESDashboard_CoreSkills)
            val contextInflater = inflater.cloneInContext(context)
            // The three score overview branches share component_score_overview and differ only in
            // the core, writing or speaking dashboard overlay.
            val binding = DataBindingUtil.inflate<ComponentScoreOverviewBinding>(contextInflater, ReportLayouts.component_score_overview, parent, false)
            ItemViewHolder(binding)
        } else if (viewType == CardType.SCORE_OVERVIEW_CARD_WRITING.ordinal) {
            val context = c_2(inflater.context, ThemeOverlays.ThemeOverlay_ESDashboard_Writing)
            val contextInflater = inflater.cloneInContext(context)
            val binding = DataBindingUtil.inflate<ComponentScoreOverviewBinding>(contextInflater, ReportLayouts.component_score_overview, parent, false)
            ItemViewHolder(binding)
        } else if (viewType == CardType.SCORE_OVERVIEW_CARD_SPOKEN.ordinal) {
            // The spoken score overview and the spoken sitting card below use the same Speaking
            // overlay, so they draw from the same themed attributes.
            val context = c_2(inflater.context, ThemeOverlays.ThemeOverlay_ESDashboard_Speaking)
            val contextInflater = inflater.cloneInContext(context)
            val binding = DataBindingUtil.inflate<ComponentScoreOverviewBinding>(contextInflater, ReportLayouts.component_score_overview, parent, false)
            ItemViewHolder(binding)
        } else if (viewType == CardType.SITTING_CARD_SPOKEN.ordinal) {
            val context = c_2(inflater.context, ThemeOverlays.ThemeOverlay_ESDashboard_Speaking)
            val isolatedInflater = inflater.cloneInContext(context)
            // Sitting cards are created through the binding class's own inflate with the parent,
            // not through DataBindingUtil. All six sitting branches share this call and vary only
            // in the overlay.
            val binding = SittingCardBinding.inflate(isolatedInflater, parent)
            ItemViewHolder(binding)
        } else if (viewType == CardType.SITTING_CARD_WRITING.ordinal) {
            val context = c_2(inflater.context, ThemeOverlays.ThemeOverlay_ESDashboard_Writing)
            val isolatedInflater = inflater.cloneInContext(context)
            val binding = SittingCardBinding.inflate(isolatedInflater, parent)
            ItemViewHolder(binding)
        } else if (viewType == CardType.SITTING_CARD_CORE.ordinal) {
            val context = c_2(inflater.context, ThemeOverlays.ThemeOverlay_ESDashboard_CoreSkills)
            val isolatedInflater = inflater.cloneInContext(context)
            val binding = SittingCardBinding.inflate(isolatedInflater, parent)
            ItemViewHolder(binding)
        } else if (viewType == CardType.SITTING_CARD_UNCERTIFIABLE_CORE.ordinal) {
            // The three uncertifiable sitting cards use separate Uncertified overlays instead of
            // the ones the certified sitting cards use.
            val context = c_2(inflater.context, ThemeOverlays.ThemeOverlay_ESDashboard_UncertifiedCore)
            val isolatedInflater = inflater.cloneInContext(context)
            val binding = SittingCardBinding.inflate(isolatedInflater, parent)
            ItemViewHolder(binding)
        } else if (viewType == CardType.SITTING_CARD_UNCERTIFIABLE_WRITING.ordinal) {
            val context = c_2(inflater.context, ThemeOverlays.ThemeOverlay_ESDashboard_UncertifiedWriting)
            val isolatedInflater = inflater.cloneInContext(context)
            val binding = SittingCardBinding.inflate(isolatedInflater, parent)
            ItemViewHolder(binding)
        } else if (viewType == CardType.SITTING_CARD_UNCERTIFIABLE_SPOKEN.ordinal) {
            // The overlay name ends in UncertifiedSPOKEN, unlike the mixed-case names of its core
            // and writing counterparts, so it has to be referenced exactly as written.
            val context = c_2(inflater.context, ThemeOverlays.ThemeOverlay_ESDashboard_UncertifiedSPOKEN)
            val isolatedInflater = inflater.cloneInContext(context)
            val binding = SittingCardBinding.inflate(isolatedInflater, parent)
            ItemViewHolder(binding)
        } else if (viewType == CardType.ALL_REPORTS_TOP_SECTION.ordinal) {
            val binding = DataBindingUtil.inflate<ComponentAllreportsTopSectionBinding>(inflater, ReportLayouts.component_allreports_top_section, parent, false)
            // The all-reports top section is paired with AccountMenuViewHolder, a holder class
            // imported from the account menu package.
            AccountMenuViewHolder(binding)
        } else if (viewType == CardType.UNCERTIFIED_SCORE_CARD.ordinal) {
            val binding = DataBindingUtil.inflate<ComponentUncertifiedScoreSectionBinding>(inflater, ReportLayouts.component_uncertified_score_section, parent, false)
            // ScoreCardViewHolder takes only the root view, not the binding, so any access to
            // binding fields has to go through that view.
            ScoreCardViewHolder(binding.root)
        } else if (viewType == CardType.BUTTON.ordinal) {
            val binding = DataBindingUtil.inflate<ComponentButtonBinding>(inflater, ReportLayouts.component_button, parent, false)
            ItemViewHolder(binding)
        } else {
            // Any view type without a branch, such as a CardType added to the enum without a
            // matching case here, ends up here. Because Throwable is not an Exception, a catch
            // block for Exception alone would not catch it.
            throw Throwable("View type unknown $viewType")
        }
    }
}
