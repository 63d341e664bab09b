package app.calrolio.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.valviren.features.talvenex.calrolio.CalroLioFragment

// Producers behind the fragment's view model delegates: the hosting activity's store and
// creation extras for shared view models, and the fragment itself as owner of its own ones.
internal fun CalroLioFragment.activityStoreProducer(): () -> ViewModelStore =
    { requireActivity().viewModelStore }

/**
 * Reading these lazily means the activity is only required when a view model is first created.
 * Reading them while the fragment is detached throws.
 */
internal fun CalroLioFragment.activityExtrasProducer(): () -> CreationExtras =
    { requireActivity().defaultViewModelCreationExtras }

internal fun CalroLioFragment.ownerProducer(): () -> ViewModelStoreOwner = { this }
