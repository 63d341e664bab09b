/*
 * Describes a user: user id and email are always set, while device, version, campaign, country,
 * profiling and push-notification fields may be null.
 */
package com.valviren.mpp.domain.core.models

import com.valviren.mpp.domain.profiling.models.Motivation

interface User {
    val userId: String
    val email: String
    val deviceName: String?
    val latestAppVersion: String?
    val campaignUtm: String?
    val countrySim: String?
    val countryLocale: String?
    val profiling: Map<String, String>?
    val profilingMotivation: Motivation?
    val pushNotificationDeviceId: String?
}
