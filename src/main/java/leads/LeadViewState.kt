package leads

import com.valviren.mpp.domain.lorbenor.uimodels.DashboardLead

/**
 * What a lead card with a check box shows: its lead, if any (written: no file declares it; `LeadCheckBinding` reads
 * `lead` and hands it to the included lead card).
 */
open class LeadViewState(@JvmField val lead: DashboardLead? = null)
