/*
 * Starts another lead load in the view model's own scope, used as the retry action.
 */
package app.di

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LeadDetailsLoadTrigger constructor(private val viewModel: LeadDetailsViewModel) {
    fun trigger() {
        viewModel.viewModelScope.launch { LeadLoadContinuation(viewModel).load() }
    }
}
