package connectcode

import androidx.lifecycle.Observer
import app.connect2.ViewIds
import com.valviren.features.connect.permission.ConnectPermissionFragment
import navigation.FragmentNavigation

/**
 * The permission screen's observer of its view model's events (FragmentEventObserver's case 1): an
 * activated code goes on to the success screen, a failed one to the error screen.
 */
class PermissionEventObserver(private val owner: ConnectPermissionFragment) : Observer<Any> {
    override fun onChanged(value: Any) {
                val f = owner as ConnectPermissionFragment
                // Both outcomes leave the permission screen. Success passes the flow type and
                // organisation name, and the error route also passes the sitting.
                when (val event = value as FragmentObserver) {
                    is PermissionAgreedEvent -> {
                        FragmentNavigation.navigateTo(
                            f,
                            ViewIds.connectPermissionFragment,
                            ActionConnectPermissionFragmentToConnectSuccessFragment(
                                f.args.connectFlowType,
                                event.organizationName,
                            ),
                        )
                    }

                    is PermissionAgreedErrorEvent -> {
                        FragmentNavigation.navigateTo(
                            f,
                            ViewIds.connectPermissionFragment,
                            ActionConnectPermissionToConnectErrorFragment(
                                event.organizationName,
                                f.args.connectFlowType,
                                f.args.sittingId,
                                null,
                            ),
                        )
                    }
                }
    }
}
