package com.valviren.features.sytarel.photomotivation

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import app.binding.sytarel.SyveRexButtonBinding
import app.shared.PhotoMotivationFragmentArgs
import app.shared.PhotoMotivationViewModel
import app.photomotivation.MotivationContinueObserver
import com.valviren.R
import app.sytarel.photos.SecurityGridViewModel

/**
 * Like the other photo screens, it acts on the events of its own view model.
 */
class PhotoMotivationFragment : Fragment() {

    private val viewModelLazy: PhotoMotivationViewModel by viewModels { defaultViewModelProviderFactory }
    private val viewModelDelegate: PhotoMotivationFragmentArgs by navArgs()
    /**
     * The activity-scoped grid view model, which the continue event is handed on to.
     */
    private val motivationViewModelLazy: SecurityGridViewModel by activityViewModels()

    /**
     * The grid view model under the name that the continue event's observer (FragmentEventObserver's case 6) reads it by.
     */
    internal val motivationProcessor: Lazy<SecurityGridViewModel> = lazy { motivationViewModelLazy }
    private val statusObserver = MotivationContinueObserver(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val themedInflater =
            inflater.cloneInContext(ContextThemeWrapper(requireContext(), viewModelDelegate.themeId))
        val binding: SyveRexButtonBinding = DataBindingUtil.inflate(
            themedInflater,
            R.layout.fragment_photo_motivation,
            container,
            false
        )

        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewState = viewModelLazy
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Events are tied to the view lifecycle so they are not delivered after onDestroyView.
        viewModelLazy.events.asLiveData().observe(
            viewLifecycleOwner,
            statusObserver
        )
    }
}
