/*
 * Registers one app-wide Koin singleton, built from the application context, for every
 * `ConnectCodeStore` lookup.
 */
package app.flow.filter

import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import store.ConnectCodeStore

/**
 * Provides [PreferencesHolder] as the app's [ConnectCodeStore].
 */
val appModule: Module = module {
    single { PreferencesHolder(androidApplication().applicationContext) } bind ConnectCodeStore::class
}
