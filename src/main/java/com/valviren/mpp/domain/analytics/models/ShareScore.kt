/*
 * Adds nothing to ShareAnalytic, so it sends only the channel entry.
 */
package com.valviren.mpp.domain.analytics.models

public interface ShareScore : ShareAnalytic
