/*
 * The states a certificate can report, with UNKNOWN as the fallback value.
 */
package com.valviren.mpp.domain.core.models

enum class CertificateStatus {
  AVAILABLE,
  PENDING,
  INVALIDATED,
  UNKNOWN,
}
