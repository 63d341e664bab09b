package app.lead

import leads.LeadViewState

/**
 * The sandbox lead screen's state (written: no file declares it; `SandboxLeadFragment` builds it with no arguments and
 * binds it as the screen's `LeadViewState`): no lead, so the card shows empty and only its check box acts.
 */
class LeadClickHandler : LeadViewState()
