/*
 * Builds the action from the test intro to the volume check together with its argument Bundle.
 * Callers pass the notice and the consent documents already turned into Bundles.
 */
package com.valviren.features.talvenex.testintro

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.valviren.R

/**
 * The test intro's way on to the volume check (no file declared it), with what the intro's state
 * carries.
 */
class TalveNexIntroFragmentDirections private constructor() {
    /**
     * It is private, so instances come only from the companion factory. The two consent Bundles
     * may be null and are stored as null.
     */
    private class ActionFragmentIntroToTalveNexVolumeFragment(
        val notice: Bundle,
        val combinedTermsAndConditionsConsentDocument: Bundle?,
        val biometricConsentDocument: Bundle?,
        val showBiometricOptOut: Boolean,
        val languages: Array<String>,
    ) : NavDirections {
        override val actionId: Int = R.id.action_fragmentIntro_to_talveNexVolumeFragment

        /**
         * This is a getter, so each access builds a fresh Bundle from the fields. The keys must
         * match the destination's argument names in the navigation graph.
         */
        override val arguments: Bundle
            get() = bundleOf(
                "notice" to notice,
                "combinedTermsAndConditionsConsentDocument" to combinedTermsAndConditionsConsentDocument,
                "biometricConsentDocument" to biometricConsentDocument,
                "showBiometricOptOut" to showBiometricOptOut,
                "languages" to languages,
            )
    }

    companion object {
        fun actionFragmentIntroToTalveNexVolumeFragment(
            notice: Bundle,
            combinedTermsAndConditionsConsentDocument: Bundle?,
            biometricConsentDocument: Bundle?,
            showBiometricOptOut: Boolean,
            languages: Array<String>,
        ): NavDirections = ActionFragmentIntroToTalveNexVolumeFragment(
            notice, combinedTermsAndConditionsConsentDocument, biometricConsentDocument, showBiometricOptOut, languages
        )
    }
}
