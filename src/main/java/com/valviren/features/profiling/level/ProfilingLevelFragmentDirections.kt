/*
 * Builds the navigation action for a chosen level, carrying that level to the next destination.
 */
package com.valviren.features.profiling.level

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valviren.R
import com.valviren.mpp.domain.profiling.models.Level

class ProfilingLevelFragmentDirections private constructor() {

    private data class ActionProfilingLevelSelected(val level: Level) : NavDirections {
        override val actionId: Int = R.id.action_profiling_level_selected

        /**
         * Each read builds a new Bundle with the level serialized under "level", the key the
         * destination must read.
         */
        override val arguments: Bundle
            get() = Bundle().apply { putSerializable("level", level) }
    }

    companion object {
        fun actionProfilingLevelSelected(level: Level): NavDirections = ActionProfilingLevelSelected(level)
    }
}
