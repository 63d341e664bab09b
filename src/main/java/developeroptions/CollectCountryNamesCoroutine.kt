/*
 * Emits the names of all TestVariant constants, in declaration order, into a LiveData scope.
 */
package developeroptions

import androidx.lifecycle.LiveDataScope
import app.flow.sittings.TestVariant

internal class CollectCountryNamesCoroutine {
    suspend operator fun LiveDataScope<List<String>>.invoke() {
        emit(TestVariant.values().toList().map { it.name })
    }
}
