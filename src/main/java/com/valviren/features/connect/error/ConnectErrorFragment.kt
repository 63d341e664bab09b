/*
 * Shows a connection error screen built from its navigation arguments and offers a retry that
 * navigates back to the connect screen. Which prebuilt button state the layout gets depends on
 * whether an organization name was passed, and the screen name reported for analytics depends on
 * the connect flow type.
 */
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
import app.sytarel.constants2.ActionConnectErrorFragmentToConnectFragment
import app.sytarel.constants2.ConnectErrorScreenFactory
import app.connect2.ViewIds
import app.ui.components.ImageOneButtonState
import routing.safeNavigate
import app.screenview.FragmentScreenViewHost

class ConnectErrorFragment : FragmentScreenViewHost() {

    companion object {
        fun navigateToErrorScreen(fragment: ConnectErrorFragment) {
            // Carries the flow type, sitting id and assessment skill type over into the connect
            // fragment's arguments; the four middle slots are passed as null.
            fragment.safeNavigate(
                ViewIds.connectErrorFragment,
                ActionConnectErrorFragmentToConnectFragment(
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

    override val className: String get() = ConnectErrorFragment::class.java.simpleName

    override val screenName: String get() {
        // Only the full-screen start flow reports the enum's display name; every other flow
        // reports the fixed string below.
        return if (errorViewModel.connectFlowType == ConnectFlowType.PFC_FULL_SCREEN_START) {
            ScreenViewEvent.SCREEN_VIEW_CONNECTION_ERROR.displayName
        } else {
            "GVRL PFC - Test Rules - connect code 03"
        }
    }

    /** The error's retry: back to the connect screen. */
    fun onTryAgain() = navigateToErrorScreen(this)

    //region views
    val errorViewModel by navArgs<ConnectErrorFragmentArgs>()

    // Error state used when the arguments carry an organization name
    private val rulesViewModel by lazy {
        // The cast throws ClassCastException if the factory returns another type; both states are
        // lazy, so only the one chosen in onCreateView is built.
        ConnectErrorScreenFactory(this, 0).invoke() as ImageOneButtonState
    }

    // Error state used otherwise
    private val defaultViewModel by lazy {
        ConnectErrorScreenFactory(this, 1).invoke() as ImageOneButtonState
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the fragment manager attaches the returned root.
        return FrameLayoutBinding.inflate(inflater).apply {
            lifecycleOwner = viewLifecycleOwner
            setState(if (errorViewModel.organizationName != null) { rulesViewModel } else { defaultViewModel })
        }.root
    }
    //endregion
}
