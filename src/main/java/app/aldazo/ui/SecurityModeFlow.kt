package app.aldazo.ui

import app.security.SecurityModeRepository2
import com.valviren.kmp.core.domain.models.SecurityMode
import kotlinx.coroutines.flow.Flow

/** The repository's mode flow under the name the security mode picker's view model and its coroutines read it by. */
internal val SecurityModeRepository2.securityMode: Flow<SecurityMode> get() = getSecurityMode()
