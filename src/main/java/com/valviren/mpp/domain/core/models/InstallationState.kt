/*
 * How the app was installed: a normal launch, an upgrade or a first install.
 */
package com.valviren.mpp.domain.core.models

enum class InstallationState {
    NORMAL,
    UPGRADE,
    FIRST_INSTALLATION
}
