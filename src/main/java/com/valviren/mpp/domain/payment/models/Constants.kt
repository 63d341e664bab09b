/*
 * Three string suffix constants, one each for core, spoken and writing certificates.
 */
package com.valviren.mpp.domain.payment.models

const val CORE_CERTIFICATE_SUFFIX = "_core"
const val SPEAKING_CERTIFICATE_SUFFIX = "_spoken"
const val WRITING_CERTIFICATE_SUFFIX = "_writing"
