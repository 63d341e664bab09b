package app.assessment

import androidx.annotation.StyleRes
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import app.country.ThemeStyles
import app.languagetest.expandable.CollapsedState
import app.languagetest.expandable.ExpandableState
import app.languagetest.expandable.ExpandedState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * [ThemeAreaViewModel] provides the theme ids of an area, its expandable state and its events.
 * The theme ids fall back to the core skills overlays when none are stored.
 */
internal class ThemeAreaViewModel(
    val savedStateHandle: SavedStateHandle,
    val themeStore: SavedStateViewModel
) : ViewModel() {
    companion object

    /**
     * Builds the area's view model over the owner's saved state, its theme store sharing the handle
     * (ExamScreenFactory's default case, the held SavedStateViewModelFactory's kind 0).
     */
    class Factory(owner: SavedStateRegistryOwner) : AbstractSavedStateViewModelFactory(owner, null) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
            ThemeAreaViewModel(handle, SavedStateViewModel(handle)) as T
    }

    /**
     * There is no replay, so an event emitted with no collector present is lost.
     */
    val events = MutableSharedFlow<Any>()

    /**
     * The theme ids are read from themeStore's handle, not from this view model's own
     * savedStateHandle.
     */
    @get:StyleRes
    val themeId: Int
        get() = themeStore.savedStateHandle.get<Int>("KEY_THEME_ID") ?: ThemeStyles.ThemeOverlay_ES_CoreSkills

    @get:StyleRes
    val dialogThemeId: Int
        get() = themeStore.savedStateHandle.get<Int>("KEY_THEME_DIALOG_ID")
            ?: ThemeStyles.ThemeOverlay_ES_CoreSkillsDialog

    /**
     * The non-null assertion holds because getLiveData seeds the key with CollapsedState when it
     * is absent; storing a null under "KEY_AREA_STATE" would make this throw.
     */
    val areaState: ExpandableState
        get() = areaStateLiveData().value!!

    fun areaStateLiveData(): MutableLiveData<ExpandableState> = savedStateHandle.getLiveData(
        "KEY_AREA_STATE",
        CollapsedState
    )

    /** The area's state as a flow, what the expandable area observes: [areaStateLiveData]'s values. */
    val areaStateFlow: Flow<ExpandableState>
        get() = areaStateLiveData().asFlow()

    private val headerTitleRes = MutableLiveData<Int>()

    /** The test header's title, a string resource, which the header shows; nothing sets it yet. */
    fun getHeaderTitleRes(): LiveData<Int> = headerTitleRes

    /**
     * Starts the area's flow: the area is stored as expanding, then its first event goes out on [events] (as the
     * held `FragmentEventObserver`'s case 15 stores the first area state, then emits).
     */
    fun startAreaFlow() {
        areaStateLiveData().value = ExpandedState
        viewModelScope.launch(block = EmitFirstStateJob(this))
    }

    /** Ends the area's flow: the area goes from [from] to [to]. */
    fun finishAreaWithNavigation(from: ExpandableState, to: ExpandableState) {
        if (areaState == from) areaStateLiveData().value = to
    }
}
