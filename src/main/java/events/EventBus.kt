package events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dashboard.CardItem

/**
 * The sandbox dashboard's bus (its fragment-scoped view model): the card selected in its list. Written from
 * SandboxDashboardFragment's calls; no file held it.
 */
class EventBus : ViewModel() {
    val selectItem: LiveData<CardItem> = MutableLiveData()
}
