/*
 * Abstract base with no members that gives every subclass CertificateStoreState.
 */
package app.dashboard.home;

import app.base3.CertificateStoreState;

public abstract class BaseCollector implements CertificateStoreState {}
