/*
 * Handles calls on a dynamic proxy for billing client callbacks and mirrors the connection state
 * into BillingState.connectedFlag(). In mode 0, onBillingSetupFinished sets the flag true and a
 * disconnection sets it false. Every call returns null.
 */
package app.dispatch

import app.crashshield.CrashShield
import app.text.containsText
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class BillingListenerProxy(val mode: Int) : InvocationHandler {

    override fun invoke(proxy: Any, m: Method, args: Array<out Any?>?): Any? {
        when (mode) {
            0 -> {
                if (!CrashShield.isDisabled(this)) {
                    try {
                        if (m.name == "onBillingSetupFinished") {
                            BillingState.connectedFlag().set(true)
                        } else {
                            val stringName = m.name
                            // Matching is a case-sensitive containment test, so any method whose
                            // name includes this text clears the flag. All other methods return
                            // null without touching it.
                            if (!stringName.containsText("onBillingServiceDisconnected", ignoreCase = false)) {
                                return null
                            }
                            BillingState.connectedFlag().set(false)
                        }
                    } catch (e: Throwable) {
                        CrashShield.handle(this, e)
                    }
                }
                return null
            }

            else -> {
                CrashShield.isDisabled(this)
                return null
            }
        }
    }
}
