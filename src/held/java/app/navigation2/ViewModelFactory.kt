/*
 * Creates ViewModels through one factory class whose integer kind selects the construction path in
 * each of its three create overloads. The KClass overload hands every kind except 5 to S1.l_2.b.
 * Kind 5 converts the class and passes it to the Class-with-extras overload. Kinds 2 and 6 build
 * their models from the extras, reading the context or application and a SavedStateHandle from
 * them. The one-argument overload constructs a model directly for kinds 0, 1 and 3 and for any
 * kind above 6.
 */
package app.navigation2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.h0_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.u0_2
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.w0_2
import app.dispatch4.H0_2
import kotlin.reflect.KClass

/**
 * kind is fixed at construction. Any value outside 0 to 6 takes the else branch of every overload.
 */
open class ViewModelFactory(@JvmField val kind: Int) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = when (kind) {
        0 -> S1.l_2.a(this, modelClass, extras) as T
        1 -> S1.l_2.a(this, modelClass, extras) as T
        2 -> {
            val context: Context = h5.a_2.u(extras)
            val handle: SavedStateHandle = u0_2.a(extras)
            // The configuration is cached in the static Sm.A_2.c, so preferences are read only
            // while that field is null.
            var configuration = Sm.A_2.c
            if (configuration == null) {
                // Restore the configuration saved in preferences.
                val prefs: SharedPreferences = Sm.z_2(context).a
                val publishableKey = prefs.getString("key_publishable_key", null)
                // A missing publishable key leaves the configuration null and leads to the throw
                // below, so creation keeps failing until a key is stored. The account id may be
                // absent.
                if (publishableKey != null) {
                    val accountId = prefs.getString("key_account_id", null)
                    configuration = Sm.A_2(publishableKey, accountId)
                } else {
                    configuration = null
                }
                if (configuration == null) {
                    throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
                }
                // Caching the restored configuration lets later creations skip the preference
                // read.
                Sm.A_2.c = configuration
            }
            val requestExecutor = fn.p_2()
            val analyticsRequestFactory = Kn.g(context, configuration.a, emptySet<Any?>())
            // Any Throwable from the bind call is caught and passed to f_2.F. A result of type
            // Fq.i_2 then counts as false, and any other result must be a Boolean.
            val bindResult: Any? = try {
                sq.l_2.n(context, "com.android.chrome", an.b_2())
            } catch (e: Throwable) {
                android.support.v4.media.session.f_2.F(e)
            }
            // A failed bind counts as no Custom Tabs support.
            val browserType = if ((if (bindResult is Fq.i_2) false else bindResult) as Boolean) an.a_2.CustomTabs
            else an.a_2.Unknown
            val title = context.getString(Sm.U_2.stripe_verify_your_payment)
            val failureReason = context.getString(Sm.U_2.stripe_failure_reason_authentication)
            // Both strings are resolved from the context each time a model is created.
            Ln.w_2(requestExecutor, analyticsRequestFactory, browserType, title, failureReason, handle) as T
        }
        3 -> S1.l_2.a(this, modelClass, extras) as T
        4 -> w0_2() as T
        // Kind 5 ignores the extras and delegates to the one-argument create, which returns
        // E.c_2.t(modelClass).
        5 -> create(modelClass)
        6 -> {
            val application: Application = h5.a_2.u(extras)
            val publishableKeyProvider = Yn.t_2(application, 1)
            val repository = Kn.Y_2(application, publishableKeyProvider, null, null, null, null, null, null, 32764)
            val provider = com.ixsafen.android.sdk.capture.component.active.video.capture.domain.usecase.c_2(application, 14)
            val handle: SavedStateHandle = u0_2.a(extras)
            // Kind 6 builds the repository from the application read from the extras, and passes
            // the SavedStateHandle from the same extras to the model.
            H0_2(provider, repository, handle) as T
        }
        else -> S1.l_2.a(this, modelClass, extras) as T
    }

    @Suppress("UNCHECKED_CAST")
    final override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T = when (kind) {
        0 -> S1.l_2.b(this, modelClass, extras) as T
        1 -> S1.l_2.b(this, modelClass, extras) as T
        2 -> S1.l_2.b(this, modelClass, extras) as T
        3 -> S1.l_2.b(this, modelClass, extras) as T
        4 -> S1.l_2.b(this, modelClass, extras) as T
        // Example: for kind 5, a KClass is converted to a Class, goes through the
        // Class-with-extras overload and then the one-argument create, and ends in E.c_2.t.
        5 -> create(s1.c_2.y(modelClass) as Class<T>, extras)
        6 -> S1.l_2.b(this, modelClass, extras) as T
        else -> S1.l_2.b(this, modelClass, extras) as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        0 -> NavControllerViewModel() as T
        1 -> L4.f_2() as T
        2 -> {
            // Kinds 2, 4 and 6 build models only in the extras overload. Here each calls S1.l_2.c
            // and then throws a NullPointerException.
            S1.l_2.c(modelClass)
            throw NullPointerException()
        }
        3 -> h0_2(true) as T
        4 -> {
            S1.l_2.c(modelClass)
            throw NullPointerException()
        }
        5 -> E.c_2.t(modelClass) as T
        6 -> {
            S1.l_2.c(modelClass)
            throw NullPointerException()
        }
        else -> v3.c_2() as T
    }

    companion object {

        @JvmField
        var INSTANCE: ViewModelFactory? = null
    }
}
