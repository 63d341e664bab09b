package app.connect.flow

import androidx.lifecycle.Observer
import app.connect2.ViewIds
import com.valviren.features.connect.userdetails.UserDetailsFragment
import navigation.FragmentNavigation

/**
 * The user details screen's observer of its view model's events (FragmentEventObserver's case 4):
 * a sent form goes on to the permission screen, or for a code with an identity check to that check.
 */
class UserDetailsEventObserver(private val owner: UserDetailsFragment) : Observer<Any> {
    override fun onChanged(value: Any) {
                val f = owner as UserDetailsFragment
                // The flow type and sitting come from the fragment args; the code and the
                // organisation name from the event.
                when (val event = value as ScreenAction) {
                    is AdvanceToPermissions -> {
                        FragmentNavigation.navigateTo(
                            f,
                            ViewIds.userDetailsFragment,
                            ConnectPermissionAction(
                                f.args.connectFlowType,
                                event.connectCode,
                                event.organizationName,
                                f.args.sittingId,
                            ),
                        )
                    }
                    is StartIxsafenVerification -> {
                        FragmentNavigation.navigateTo(
                            f,
                            ViewIds.userDetailsFragment,
                            ActionUserDetailsFragmentToConnectIxsafenFragment(
                                f.args.connectFlowType,
                                event.connectCode,
                                f.args.organizationName,
                                f.args.sittingId,
                            ),
                        )
                    }
                }
    }
}
