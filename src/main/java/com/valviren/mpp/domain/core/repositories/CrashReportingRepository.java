/*
 * Sets a user id and logs throwables as non-fatal or fatal events.
 */
package com.valviren.mpp.domain.core.repositories;

public interface CrashReportingRepository {
	void setUserId(String userId);
	void logNonFatalEvent(Throwable exception);
	void logFatalEvent(Throwable exception);
}
