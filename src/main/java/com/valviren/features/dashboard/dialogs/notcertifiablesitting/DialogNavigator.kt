package com.valviren.features.dashboard.dialogs.notcertifiablesitting

/**
 * What the not-certifiable sitting dialog resolves from Koin (written from its one lookup, a lazy property that
 * nothing reads; no file says more of it).
 */
class DialogNavigator
