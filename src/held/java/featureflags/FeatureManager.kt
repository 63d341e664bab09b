/*
 * Decides whether a HardHeaderTemplate feature is on. It combines fixed answers for Unknown and
 * Core, a disabling value kept in private shared preferences, the feature's parent chain, and a
 * flag looked up through SytarelRuleSource with a per-feature default. isFeatureEnabled calls
 * itself on the parent, so a child's own flag is consulted only after its parent passes.
 * enqueueFeatureCheck hands the question to SytarelRuleSource.loadAsync together with a callback
 * instead of answering on the call.
 */
package featureflags

import android.content.Context
import sdkconfig.AppContextProvider

internal object FeatureManager {

    private val featureCache = HashMap<HardHeaderTemplate, Boolean>()

    @JvmStatic
    fun isFeatureEnabled(feature: HardHeaderTemplate): Boolean {
        // Unknown is always off and Core always on, and both return before preferences or the rule
        // source are read. Core being true is what lets children of Core fall through to their own
        // flag.
        if (HardHeaderTemplate.Unknown == feature) {
            return false
        }

        if (HardHeaderTemplate.Core == feature) {
            return true
        }

        // A stored value equal to this SDK version disables the feature
        getFeatureSharedPreferences().getString(feature.toKey(), null)?.also { cachedResult ->
            if (cachedResult.equals("17.0.0"))
                // A match returns before the parent chain or the rule source is consulted, so the
                // stored value overrides both.
                return false
        }

        val parent = feature.parent

        // A feature that is its own parent is a root, and its answer comes from the rule source
        // alone.
        if (parent == feature) {
            return when (feature) {
                // Features listed here default to false when the rule source has no value for the
                // key, and every other feature defaults to true.
                HardHeaderTemplate.RestrictiveDataFiltering,
                HardHeaderTemplate.Instrument,
                HardHeaderTemplate.CrashReport,
                HardHeaderTemplate.CrashShield,
                HardHeaderTemplate.ThreadCheck,
                HardHeaderTemplate.ErrorReport,
                HardHeaderTemplate.AnrReport,
                HardHeaderTemplate.AAM,
                HardHeaderTemplate.CloudBridge,
                HardHeaderTemplate.PrivacyProtection,
                HardHeaderTemplate.SuggestedEvents,
                HardHeaderTemplate.IntelligentIntegrity,
                HardHeaderTemplate.ModelRequest,
                HardHeaderTemplate.EventDeactivation,
                HardHeaderTemplate.OnDeviceEventProcessing,
                HardHeaderTemplate.OnDevicePostInstallEventProcessing,
                HardHeaderTemplate.IapLogging,
                HardHeaderTemplate.IapLoggingLib2,
                HardHeaderTemplate.ProtectedMode,
                HardHeaderTemplate.MACARuleMatching,
                HardHeaderTemplate.BlocklistEvents,
                HardHeaderTemplate.FilterRedactedEvents,
                HardHeaderTemplate.FilterSensitiveParams,
                HardHeaderTemplate.ChromeCustomTabsPrefetching,
                HardHeaderTemplate.Monitoring,
                HardHeaderTemplate.IgnoreAppSwitchToLoggedOut,
                HardHeaderTemplate.BypassAppSwitch -> false
                else -> true
            }.let { defaultValue ->
                SytarelRuleSource.getFlag(feature.toKey(), AppContextProvider.getApplicationId(), defaultValue)
            }
        } else if (isFeatureEnabled(parent)) {
            // This is the same default table as the root branch. For example, if CrashReport has
            // an enabled parent, getFlag is asked for CrashReport's key with default false.
            val defaultValueForParent = when (feature) {
                HardHeaderTemplate.RestrictiveDataFiltering,
                HardHeaderTemplate.Instrument,
                HardHeaderTemplate.CrashReport,
                HardHeaderTemplate.CrashShield,
                HardHeaderTemplate.ThreadCheck,
                HardHeaderTemplate.ErrorReport,
                HardHeaderTemplate.AnrReport,
                HardHeaderTemplate.AAM,
                HardHeaderTemplate.CloudBridge,
                HardHeaderTemplate.PrivacyProtection,
                HardHeaderTemplate.SuggestedEvents,
                HardHeaderTemplate.IntelligentIntegrity,
                HardHeaderTemplate.ModelRequest,
                HardHeaderTemplate.EventDeactivation,
                HardHeaderTemplate.OnDeviceEventProcessing,
                HardHeaderTemplate.OnDevicePostInstallEventProcessing,
                HardHeaderTemplate.IapLogging,
                HardHeaderTemplate.IapLoggingLib2,
                HardHeaderTemplate.ProtectedMode,
                HardHeaderTemplate.MACARuleMatching,
                HardHeaderTemplate.BlocklistEvents,
                HardHeaderTemplate.FilterRedactedEvents,
                HardHeaderTemplate.FilterSensitiveParams,
                HardHeaderTemplate.ChromeCustomTabsPrefetching,
                HardHeaderTemplate.Monitoring,
                HardHeaderTemplate.IgnoreAppSwitchToLoggedOut,
                HardHeaderTemplate.BypassAppSwitch -> false
                else -> true
            }
            return SytarelRuleSource.getFlag(feature.toKey(), AppContextProvider.getApplicationId(), defaultValueForParent)
        }

        // Reached when the parent chain reports off, so the feature is off whatever its own flag
        // says.
        return false
    }

    /**
     * Opened from the application context on each call. The file name and private mode are fixed,
     * so only this app can read or write the stored values.
     */
    private fun getFeatureSharedPreferences() =
        AppContextProvider.getApplicationContext().getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", Context.MODE_PRIVATE)

    /**
     * Enqueues a check of whether the specified feature is enabled.
     *
     * @param enabledCallback the callback to call with the result
     * @param feature the feature to check if enabled
     */
    @JvmStatic
    fun enqueueFeatureCheck(
        enabledCallback: CountrySelected,
        feature: HardHeaderTemplate
    ) {
        // The check goes to SytarelRuleSource.loadAsync instead of being evaluated on this
        // call, with the callback and feature wrapped together.
        SytarelRuleSource.loadAsync(CurrencyConversion(enabledCallback, feature))
    }
}
