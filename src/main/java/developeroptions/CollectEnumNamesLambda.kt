/*
 * Emits every TestFormat constant's name, in declaration order, as one list.
 */
package developeroptions

import androidx.lifecycle.LiveDataScope
import app.flow.sittings.TestFormat

internal suspend fun LiveDataScope<List<String>>.collectEnumNames()
    = emit(TestFormat.values().map { it.name })
