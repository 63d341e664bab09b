/*
 * An error result with a fixed network-failure message, visible outside the module.
 */
package com.valviren.mpp.domain.authentication.errors

import com.valviren.mpp.domain.core.models.ResultWrapper

class NetworkExceptionErrorWrapper : ResultWrapper.Error(Exception("Check your network and try again"))
