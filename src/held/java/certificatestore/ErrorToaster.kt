package certificatestore

import android.app.Application
import android.content.Context
import android.widget.Toast
import org.slf4j.helpers.m_2
import scope.registry.ScopeRegistry

fun showErrorToast(error: Throwable) {
    // The Application is taken from the root scope, so no caller has to pass a context.
    val context =
        (m_2.m().b as ScopeRegistry)
            .rootScope
            .get(
                parameters = null,
                qualifier = null,
                clazz = Application::class,
            ) as Context
    // A null error message still shows a toast, with no text.
    Toast
        .makeText(context, error.message, Toast.LENGTH_LONG)
        .show()
}
