/*
 * Logs DBG_PHOTO_CHECK_PROBLEM with properties from EventPropertiesProvider(0).
 */
package app.photocheck

suspend fun SyveRexViewModel.logProblem() {
    analytics.logAnalytic("DBG_PHOTO_CHECK_PROBLEM", EventPropertiesProvider(0))
}
