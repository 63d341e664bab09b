package testpresentation

import com.valviren.kmp.core.domain.models.SecurityMode

/** The security mode that the test presentation screen goes on with; null when none is chosen. */
data class SecurityModeState(val securityMode: SecurityMode?)
