package com.valviren.features.talvenex.dialogs

import app.analytics.screen.ScreenViewEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.binding5.ConnectCodeBinding
import app.ui.preflight.TalveNexViewModel
import res.LayoutIds
import res.StyleIds
import app.screenview.DialogScreenViewHost

/**
 * Non-cancelable dialog asking the user to enter a connect code.
 */
class ConnectPromptingDialogFragment : DialogScreenViewHost() {

    private val syncLock by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Any()
    }

    private val connectViewModel: TalveNexViewModel by viewModels(
        factoryProducer = { talveNexViewModelFactory }
    )

    init {
        isCancelable = false
        setStyle(STYLE_NO_TITLE, StyleIds.Theme_ESCore_PaddedDialog)
    }

    /**
     * Lazy so that the view model is not touched before the fragment is attached; the value is a
     * function invoked on back.
     */
    private val onBackPressedAction = lazy {
        {
            connectViewModel.emitBackPressed(
                TalveNexViewModel.ENTERING_CONNECT_METHOD
            )
        }
    }

    /**
     * The translation disclaimer is always hidden in this dialog.
     */
    private val connectDialogParams =
        lazy {
            connectViewModel.connectParams(
                onBackPressedAction.value,
                shouldShowTranslationDisclaimer = false
            )
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<ConnectCodeBinding>(
            inflater,
            LayoutIds.dialog_connect_code_fragment,
            container,
            false
        )

        binding.apply {
            // The params are computed on first view creation and reused if the view is recreated.
            state = connectDialogParams.value
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun getScreenName(): String {
        return ScreenViewEvent.SCREEN_VIEW_CONNECT_OVERLAY.displayName
    }

    override fun getClassName(): String {
        return "ConnectPromptingDialogFragment"
    }
}
