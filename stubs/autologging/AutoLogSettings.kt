// Stand-in for the Facebook SDK's automatic-logging settings (facebook-core, an outside analytics
// service): the stand-in logs nothing on its own, so in-app purchase auto-logging is off.
package autologging

object AutoLogSettings {
    @JvmStatic
    fun isPurchaseAutoLoggingEnabled(): Boolean = false
}
