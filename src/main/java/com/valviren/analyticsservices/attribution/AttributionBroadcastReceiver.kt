/*
 * Parses the "referrer" string extra of a received broadcast as an ampersand-separated query
 * string, URL-decoding each key and value into a map. It then picks out the values of five UTM
 * keys in a fixed order and passes them, with the raw referrer, to a LogAttributionAction run on a
 * background coroutine.
 */
package com.valviren.analyticsservices.attribution

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import attribution.LogAttributionAction
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AttributionBroadcastReceiver:BroadcastReceiver(){
    private val utmParamNames = arrayOf(
        "utm_campaign",
        "utm_source",
        "utm_medium",
        "utm_term",
        "utm_content"
    )

    override fun onReceive(context: Context, intent: Intent) {
        Log.d("AttributionReceiver", "Broadcast received! from --> ${intent.action}")

        // Broadcasts without extras are ignored. A missing or empty referrer is also ignored, and
        // no attribution is logged for it.
        val extras = intent.extras ?: return
        val referrer = extras.getString("referrer")

        if (referrer != null && referrer.isNotEmpty()) {

            val params: MutableMap<String, String> = HashMap()

            for (pair in referrer.split("&")) {

                // Each pair is cut at its first '=', so "a=b=c" gives key "a" and value "b=c".
                // Pairs without '=' are dropped, and a repeated key keeps its last value. Only
                // UnsupportedEncodingException is caught around decoding.
                pair.indexOf("=").let { separatorIndex ->

                    if (separatorIndex != -1) {
                        try {
                            params[URLDecoder.decode(pair.substring(0, separatorIndex), "UTF-8")] =
                                URLDecoder.decode(pair.substring(separatorIndex + 1), "UTF-8")
                        } catch (e: UnsupportedEncodingException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            val attributionElements = mutableListOf<String>()

            // Absent keys are skipped, so the list may hold fewer than five values and a position
            // does not identify its key: "utm_source=a&utm_campaign=b" gives ["b", "a"].
            utmParamNames.forEach { utmKey ->
                params[utmKey]?.let { attributionElements.add(it) }
            }

            // GlobalScope ties this work to no lifecycle, so it keeps running after onReceive
            // returns.
            GlobalScope.launch(Dispatchers.Default) { LogAttributionAction(referrer, attributionElements).execute() }

        }
    }

    companion object
}
