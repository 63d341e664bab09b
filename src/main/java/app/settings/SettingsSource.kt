package app.settings

/**
 * The proctoring settings that `SytarelResourceStore` and the analysis controller are built with.
 * Written from their callers, which hold it and read nothing of it yet.
 */
class SettingsSource
