package com.valviren.features.talvenex.testintro

/**
 * What the test intro's screen is handed (no file declared it): its view model's events
 * ([app.preflight2.IntroFlowEvent]) are kinds of it; the allowed start carries what the volume
 * check is opened with. None of the intro's states holds a notice,
 * a consent document or a language yet, so they carry the empty ones.
 */
abstract class TalveNexIntroState {
    open val notice: IntroNotice = IntroNotice()
    open val combinedTermsAndConditionsConsentDocuments: ConsentDocument? = null
    open val biometricConsentDocument: ConsentDocument? = null
    open val isBiometricOptOutEnabled: Boolean = false
    open val languages: Array<String> = emptyArray()

    object ExitIntro : TalveNexIntroState()

    object BiometricOptOutConsentSaved : TalveNexIntroState()

    object CombinedTermsAndConditionsConsentSaved : TalveNexIntroState()

    object IdentityIsVerified : TalveNexIntroState()
}
