/*
 * A no-argument callback that signs the user out in the activity's lifecycle scope and then
 * finishes the activity.
 */
package com.valviren.features.talvenex

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.valviren.mpp.domain.core.usecases.LogoutUseCase
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/** Signs the user out from the checks, then closes them. */
class LogoutAction(private val activity: AppCompatActivity) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch {
            // finish is reached only after logout returns; a throw or the scope's cancellation
            // skips it.
            GlobalContext.get().get<LogoutUseCase>().logout()
            activity.finish()
        }
    }
}
