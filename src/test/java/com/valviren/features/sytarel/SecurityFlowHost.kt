package com.valviren.features.sytarel

import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.valviren.R

/**
 * A host of the security section break's graph, started on the photo check with the arguments the security host
 * hands it ([flowType], not the last section, a plain theme).
 */
internal fun securityFlowHost(flowType: SecuritySytarelFlowType = SecuritySytarelFlowType.INTERRUPT): NavHostFragment {
    val theme = R.style.Theme_MaterialComponents_Light_NoActionBar
    return NavHostFragment.create(R.navigation.security_section_break_flow_nav_graph, bundleOf(
        "isLastSection" to false, "flowType" to flowType, "themeId" to theme, "dialogThemeId" to theme))
}
