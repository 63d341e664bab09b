package com.valviren.features.connect.error

import app.analytics.screen.ScreenViewEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.valviren.coreui.navigation.ConnectFlowType
import app.connect3.FrameLayoutBinding
import app.sytarel.constants2.ConnectErrorFragmentArgs
import connecterror.ConnectErrorFragmentDirections
import connectfeature.ViewIds
import app.ui.components.ErrorViewModel
import app.ui.components.GenericErrorViewModel
import navigation.safeNavigate
import app.screenview.FragmentScreenViewHost

class ConnectErrorFragment : FragmentScreenViewHost() {

    companion object {
        fun navigateToErrorScreen(fragment: ConnectErrorFragment) {
            // Goes back to the connect screen with the same flow type, sitting and skill type; the
            // four middle arguments are passed as null.
            fragment.safeNavigate(
                ViewIds.connectErrorFragment,
                ConnectErrorFragmentDirections.actionConnectErrorFragmentToConnectFragment(
                    fragment.errorViewModel.connectFlowType,
                    fragment.errorViewModel.sittingId,
                    null,
                    null,
                    null,
                    null,
                    fragment.errorViewModel.assessmentSkillType
                )
            )
        }
    }

    override fun getClassName() = ConnectErrorFragment::class.java.simpleName

    /**
     * Full screen start flow uses the shared event name; every other flow reports this fixed name.
     */
    override fun getScreenName(): String {
        return if (errorViewModel.connectFlowType == ConnectFlowType.PFC_FULL_SCREEN_START) {
            ScreenViewEvent.SCREEN_VIEW_CONNECTION_ERROR.displayName
        } else {
            "GVRL PFC - Test Rules - connect code 03"
        }
    }

    //region views
    val errorViewModel by navArgs<ConnectErrorFragmentArgs>()

    // Error state used when the arguments carry an organization name
    private val rulesViewModel by lazy {
        // Built lazily so the nav arguments are read only after the fragment has them.
        ErrorViewModel(errorViewModel.connectFlowType)
    }

    // Error state used otherwise
    private val defaultViewModel by lazy {
        GenericErrorViewModel(errorViewModel.connectFlowType)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayoutBinding.inflate(inflater).apply {
            lifecycleOwner = viewLifecycleOwner
            // A non-null organization name, even an empty one, selects the rules error state.
            state = if (errorViewModel.organizationName != null) { rulesViewModel } else { defaultViewModel }
        }.root
    }
    //endregion
}
