/*
 * Supplies, by kind, either a Koin scope kept in a ScopeHolderViewModel or one of the activity's
 * three ViewModel parts: its factory, its store or its creation extras. Kind 0 calls the other
 * three kinds itself to build a provider and fetch the holder, then creates the scope only when
 * the holder has none. Because the holder lives in the activity's ViewModelStore, later calls get
 * the same scope back for as long as that view model is kept.
 */
package app.lifecycle2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import di.KoinAccess
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.androidx.scope.RetainedScopeActivity
import runtime.ViewModelProviderWrapper
import scopes.ScopeNames

/**
 * Kind 0 returns the scope, 1 the default factory, 2 the view model store, and any other value the
 * default creation extras.
 */
class ViewModelSupplier(val activity: RetainedScopeActivity, val kind: Int) : Lambda<Any>(0), Function0<Any> {
    override operator fun invoke(): Any = when (kind) {
        0 -> {
            val activity = activity
            val factoryProducer = ViewModelSupplier(activity, 1)
            val kClass = ScopeHolderViewModel::class
            val storeProducer = ViewModelSupplier(activity, 2)
            val extrasProducer = ViewModelSupplier(activity, 3)
            val store = storeProducer.invoke() as ViewModelStore
            val factory = factoryProducer.invoke() as ViewModelProvider.Factory
            val extras = extrasProducer.invoke() as CreationExtras
            val decorator = ViewModelProviderWrapper(store, factory, extras)
            val qualifiedName = kClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key uses the default ViewModelProvider key form, the prefix followed by the
            // qualified name, so the same holder is found on every call.
            val holder = decorator.getViewModel(
                kClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
            ) as ScopeHolderViewModel
            // The scope is created once and kept by the retained view model
            if (holder.scope == null) {
                // The scope is created from the activity's Koin instance, with a scope ID and
                // qualifier taken from the activity.
                holder.scope = KoinAccess.koinOf(activity)
                    .createScope(ScopeNames.scopeIdOf(activity), ScopeNames.qualifierOf(activity), null)
            }
            holder.scope!!
        }
        1 -> activity.defaultViewModelProviderFactory
        2 -> activity.viewModelStore
        else -> {
            activity.defaultViewModelCreationExtras
        }
    }
}
