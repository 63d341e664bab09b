/*
 * Reads belmeTraModuleResult from a HostedWebResultHolder; the get operator allows the
 * BelmeTraModuleResultProperty[holder] indexing form.
 */
package app.capture.flow

import events.HostedWebResultHolder
import com.ixsafen.hosted.web.module.model.BelmeTraModuleResult

object BelmeTraModuleResultProperty {
    operator fun get(store: HostedWebResultHolder): BelmeTraModuleResult =
        store.belmeTraModuleResult
}
