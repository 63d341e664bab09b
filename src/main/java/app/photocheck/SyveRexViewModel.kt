/*
 * Holds photo-check screen state in a StateFlow, exposed as LiveData, plus a shared flow of
 * one-off events that other classes emit into. On construction it publishes a placeholder state
 * with no items and Next disabled. It then reads the resource store once, combining unconsumed
 * static and multiple-faces photos, turns them into grid items, and publishes a filled state.
 * dataSource and analytics are public so that collectors such as SessionStartCollector can use
 * them.
 */
package app.photocheck

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

public class SyveRexViewModel(type: com.valviren.features.sytarel.SecuritySytarelFlowType, public val dataSource: app.feature.preflight.ConfigFetchUseCase, public val analytics: com.valviren.mpp.domain.analytics.repository.AnalyticsRepository) : androidx.lifecycle.ViewModel() {
    @kotlin.jvm.JvmField()
    public val isInterrupt: kotlin.Boolean
    
    private val uiState: kotlinx.coroutines.flow.MutableStateFlow<app.photocheck.PhotoCheckState>
    
    @kotlin.jvm.JvmField()
    public val state: androidx.lifecycle.LiveData<app.photocheck.PhotoCheckState>
    
    @kotlin.jvm.JvmField()
    public val events: kotlinx.coroutines.flow.MutableSharedFlow<kotlin.Any>
    
    init {
        // An interrupt flow shows two buttons, and this flag seeds containsTwoButtons in every
        // state.
        isInterrupt = when (type) {
            com.valviren.features.sytarel.SecuritySytarelFlowType.SECTION_BREAK -> false
            com.valviren.features.sytarel.SecuritySytarelFlowType.INTERRUPT -> true
        }
        uiState = kotlinx.coroutines.flow.MutableStateFlow(app.photocheck.PhotoCheckState(syveRexItems = null, containsTwoButtons = isInterrupt, isNextClickable = false, gridViewUIData = app.sytarel.photos.GridViewUIData(numberOfRows = 1, listOfSecurityItems = null), isSyveRexGridVisible = false, isScrollableSyveRexGridViewVisible = false))
        state = uiState.asLiveData()
        // With replay 0, an event emitted while nothing collects is lost, and later subscribers
        // never see it. The buffer of 10 lets emit return without suspending while up to 10 events
        // wait for slow collectors.
        events = kotlinx.coroutines.flow.MutableSharedFlow(replay = 0, extraBufferCapacity = 10)
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.Default) {
            val contract = dataSource.settingsStore.contract
            // first() takes only the first combined list, so later changes to the uploads never
            // reach the UI. combine waits until both photo flows have emitted. The cast throws if
            // the contract is not a SytarelResourceStore.
            val allUploads = kotlinx.coroutines.flow.combine(app.photocheck.UnconsumedStaticPhotos((contract as app.flow.SytarelResourceStore).observeState()), app.photocheck.UnconsumedMultipleFacesPhotos((contract as app.flow.SytarelResourceStore).observeState()), app.photocheck.PhotoListMerge()).first()
            // Each photo's name is parsed as a Uri and paired with its link.
            val gridItems = allUploads.map { com.valviren.features.sytarel.photosecuritygrid.ItemSyveRex(android.net.Uri.parse(it.name), it.link) }
            kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.Default) {
                // Runs in GlobalScope, so this log is not cancelled when the view model is
                // cleared.
                analytics.logAnalytic("DBG_INTERSTITIAL_PHOTO_INFO", app.photocheck.DisplayedPhotosPropertiesProvider(ArrayList(gridItems), 0))
            }
            val gridProperties = app.sytarel.photos.GridViewUIData(numberOfRows = 1, listOfSecurityItems = gridItems)
            // Exactly one grid is shown. With 4 items the plain grid is visible; with 5 or more
            // the scrollable one is. With 0 items the plain grid shows empty.
            val isBelowFiveIteams = gridItems.size < 5
            val isAboveFiveIteams = gridItems.size >= 5
            // Next becomes clickable once loading finishes, whatever the item count.
            val photoCheckState = app.photocheck.PhotoCheckState(gridItems, isInterrupt, true, gridProperties, isBelowFiveIteams, isAboveFiveIteams)
            uiState.emit(photoCheckState)
        }
    }
}
