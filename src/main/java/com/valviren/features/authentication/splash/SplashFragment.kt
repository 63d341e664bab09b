/*
 * Splash screen that inflates a fixed layout and renders the view model's uiState through
 * SplashStateObserver for as long as the view exists. The view model's owner and factory are
 * produced by casting the results of SplashLazyProvider and SplashFragmentAction. openLink sends
 * mailto: links with ACTION_SENDTO and other links with ACTION_VIEW; if that launch fails for a
 * non-mailto link, the host activity is finished.
 */
package com.valviren.features.authentication.splash

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.bindingkeys.AuthLayoutIds
import app.splash.SplashFragmentAction
import app.splash.SplashLazyProvider
import app.splash.SplashStateObserver
import app.splash.SplashViewModel

class SplashFragment : Fragment() {
    val activityHelper = lazy(LazyThreadSafetyMode.SYNCHRONIZED, SplashLazyProvider(this, 0))

    /**
     * Created lazily on first access; if a producer does not return a Fragment or a
     * ViewModelProvider.Factory, that first access throws ClassCastException.
     */
    internal val viewModel: SplashViewModel by viewModels(
        ownerProducer = { SplashLazyProvider(this, 1)() as Fragment },
        factoryProducer = { SplashFragmentAction(this, 0)() as ViewModelProvider.Factory }
    )

    private val stateObserver = SplashStateObserver(this)


    companion object {
        fun getAppVersionName(context: Context): String {
            // Reads this app's own package info and throws IllegalArgumentException when
            // versionName is null, instead of returning an empty string.
            return context.packageManager.getPackageInfo(context.applicationInfo.packageName, 0).versionName ?: throw IllegalArgumentException("Version name cannot be null")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, so the view has no parent yet and rootView is the
        // inflated view itself.
        return inflater.inflate(AuthLayoutIds.fragment_splash, container, false).rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        viewModel.uiState.observe(viewLifecycleOwner, stateObserver)
    }

    fun openLink(link: String) {
        try {
            val intent = when {
                link.startsWith("mailto:") -> Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse(link)
                }
                else -> Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(link)
                }
            }
            startActivity(intent)
        } catch (exception: Exception) {
            if (!link.startsWith("mailto:")) {
                requireActivity().finish()
            }
        }
    }
}
