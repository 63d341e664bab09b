/*
 * Error result subtype that marks a missing certificate while keeping the causing throwable.
 */
package com.valviren.mpp.domain.certificatestore.models

import com.valviren.mpp.domain.core.models.ResultWrapper

class NoCertificateFoundResultWrapper(throwable: Throwable) : ResultWrapper.Error(throwable)
