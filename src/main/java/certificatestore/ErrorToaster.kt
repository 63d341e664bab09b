/*
 * Shows a long toast with the error's message. The context is the Application resolved from Koin's
 * root scope, and reading the scope registry needs the internal-API opt-in.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package certificatestore

import android.app.Application
import android.content.Context
import android.widget.Toast
import org.koin.core.context.GlobalContext
import org.koin.core.registry.ScopeRegistry

fun showErrorToast(error: Throwable) {
    val context =
        (GlobalContext.get().scopeRegistry as ScopeRegistry)
            .rootScope
            .get(
                parameters = null,
                qualifier = null,
                clazz = Application::class,
            ) as Context
    Toast
        .makeText(context, error.message, Toast.LENGTH_LONG)
        .show()
}
