/*
 * Returns the app version name as a plain synchronous string.
 */
package com.valviren.mpp.domain.core.repositories;

public interface AppVersionProvider {
	String getAppVersionName();
}
