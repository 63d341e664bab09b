package com.valviren.features.account

import account.databinding.ViewFlipperBinding
import app.account.delete.AcceptEvent
import app.account.delete.AccountDeleted
import app.account.delete.ContactSupport
import app.account.delete.DeleteAccountError
import app.account.delete.DeleteAccountViewModel
import app.account.delete.LoadError
import app.account.delete.ReadyState2
import app.activity.openSupportPage
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.navigation.navOptions
import android.widget.Toast
import com.valviren.R

/**
 * Hosts the account details screen and shares one DeleteAccountViewModel with the delete dialogs
 * through the account_graph scope.
 */
class AccountDetailsFragment : Fragment() {

    private lateinit var binding: ViewFlipperBinding

    /**
     * The factory is built once and reused; `deleteAccountComponent?.` makes `create` return null
     * when no component is available.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return deleteAccountComponent?.deleteAccountViewModel as T
            }
        }
    }
    /**
     * Scoped to `account_graph`, so every fragment in that graph requesting this type gets the
     * same instance while the graph stays on the back stack.
     */
    private val viewModelDelegate: DeleteAccountViewModel by navGraphViewModels(R.id.account_graph) { viewModelLazy.value }

    // Observers
    private val deleteObserver = Observer<Event<DeleteAccountViewState>> { it.executeIfNew(::onSignOut) }

    /**
     * `executeIfNew` runs the handler once per event, so a redelivered LiveData value after a view
     * recreation does not repeat sign-out or the error handling.
     */
    private val errorObserver = Observer<Event<Throwable>> { it.executeIfNew(::handleAccountDetailsError) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ViewFlipperBinding.inflate(inflater, container, false).apply {
            // The view lifecycle owner lets bound LiveData stop updating once the view is
            // destroyed, even if the fragment itself survives.
            lifecycleOwner = viewLifecycleOwner
            viewModel = viewModelDelegate
            binding = this
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with `viewLifecycleOwner` removes these observers when the view goes away;
        // re-observing after the view is recreated does not stack duplicates.
        viewModelDelegate.deleteAccountError.asLiveData().observe(viewLifecycleOwner, errorObserver)
        viewModelDelegate.deleteAccountState.asLiveData().observe(viewLifecycleOwner, deleteObserver)
        // The flipper shows the loading view, the account's details or the error view with its retry, as the e-mail's load goes
        viewModelDelegate.email.asLiveData().observe(viewLifecycleOwner) {
            binding.flipper.displayedChild = when (it) {
                is ReadyState2 -> 1
                LoadError -> 2
                else -> 0
            }
        }
    }

    /**
     * The delete link opens the confirm dialog; a deleted account shows the success dialog in its place. Logged out,
     * the app goes back to its start, which hands the signed-out user on to onboarding, with nothing of the signed-in
     * screens left behind. Support asked for opens the support e-mail.
     */
    private fun onSignOut(state: DeleteAccountViewState) {
        when (state) {
            AcceptEvent -> findNavController().navigate(R.id.deleteAccountDialogFragment)
            AccountDeleted -> findNavController().navigate(R.id.deleteAccountSuccessDialogFragment, null, navOptions {
                popUpTo(R.id.accountDetailsFragment)
            })
            ContactSupport -> requireActivity().openSupportPage()
            else -> findNavController().navigate(R.id.onboardingNavGraph, null, navOptions {
                popUpTo(R.id.main_nav_graph) { inclusive = true }
            })
        }
    }

    /** A failed delete shows the error dialog in the confirm dialog's place; other failures a toast. */
    private fun handleAccountDetailsError(error: Throwable) {
        if (error == DeleteAccountError) {
            findNavController().navigate(R.id.deleteAccountErrorDialogFragment, null, navOptions {
                popUpTo(R.id.accountDetailsFragment)
            })
        } else {
            Toast.makeText(requireContext(), R.string.dialog_error_generic_title, Toast.LENGTH_LONG).show()
        }
    }
}
