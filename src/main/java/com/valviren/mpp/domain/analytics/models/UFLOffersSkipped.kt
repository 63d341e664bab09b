/*
 * Inherits OffersAnalytic's map unchanged and declares no properties of its own.
 */
package com.valviren.mpp.domain.analytics.models

public interface UFLOffersSkipped : OffersAnalytic
