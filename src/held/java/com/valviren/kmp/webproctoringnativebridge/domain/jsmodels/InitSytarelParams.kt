/*
 * Serializable model of the parameters that start a sitting, with one nullable field.
 */
package com.valviren.kmp.webproctoringnativebridge.domain.jsmodels

import kotlinx.serialization.Serializable
import ns.Instant2
import rc.TimeStampSerializer

/**
 * startTime goes through TimeStampSerializer rather than a default serializer, so its wire format
 * is set there.
 */
@Serializable
internal class InitSytarelParams(
    val sittingId: String,
    val sytarelConfig: String,
    val securityMode: String,
    @Serializable(with = TimeStampSerializer::class)
    val startTime: Instant2,
    val connectCodeOrganizationName: String?,
)
