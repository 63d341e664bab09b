/*
 * Wraps a BlockedCountryException built from the title, reason and country, which also stay
 * readable as properties.
 */
package com.valviren.mpp.domain.authentication.errors

import app.di5.BlockedCountryException
import com.valviren.mpp.domain.core.models.ResultWrapper

class BlockedCountryErrorWrapper(val title: String, val reason: String, val country: String) :
    ResultWrapper.Error(BlockedCountryException(title, reason, country))
