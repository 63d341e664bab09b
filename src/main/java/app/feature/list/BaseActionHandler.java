/*
 * Common abstract CertificateStoreState supertype for the picker's singleton handler objects.
 */
package app.feature.list;

import app.base3.CertificateStoreState;

public abstract class BaseActionHandler implements CertificateStoreState {
}
