package app.account.delete

import androidx.fragment.app.Fragment

/**
 * What the all-reports screen's merged `AllReportsInvoker` gives back in its case 0 (written from that one
 * call, the only one that names it; nothing runs that case and no file says more of it).
 */
class AccountOnFocusActionChangeListener(val fragment: Fragment, val kind: Int)
