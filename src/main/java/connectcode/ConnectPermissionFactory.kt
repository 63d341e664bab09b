/*
 * Supplies a view model factory for the connect permission fragment, chosen by caseValue. Case 0
 * packs the fragment's navigation args into a bundle for ConnectCodeViewModelFactory; any other
 * value returns a ConnectViewModelFactory.
 */
package connectcode

import app.activation3.ActivationAction
import app.connect2.ConnectViewModelFactory
import androidx.core.os.bundleOf
import com.valviren.coreui.navigation.ConnectFlowType
import com.valviren.features.connect.permission.ConnectPermissionFragment
import kotlin.Pair

class ConnectPermissionFactory(
	private val fragment: ConnectPermissionFragment,
	private val caseValue: Int
) : Function0<Any?> {
	override fun invoke(): Any? {
		return when (caseValue) {
			0 -> {
				val organizationName = fragment.args.organizationName
				val connectCode = fragment.args.connectCode
				// Certificate presentation activates an order, every other flow activates a test
				val activateCodeUseCaseType = if (fragment.args.connectFlowType == ConnectFlowType.CERTIFICATE_PRESENTATION) ActivationAction.ACTIVATE_ORDER else ActivationAction.ACTIVATE_TEST
				val sittingId = fragment.args.sittingId
				// sittingId is nullable in the args and goes into the bundle as is, so a null id
				// leaves its key mapped to null.
				ConnectCodeViewModelFactory(fragment, bundleOf(
                    Pair("KEY_ORGANIZATION_NAME", organizationName),
                    Pair("KEY_CONNECT_CODE", connectCode),
                    Pair("KEY_ACTIVATE_CODE_USE_CASE_TYPE", activateCodeUseCaseType),
                    Pair("KEY_SITTING_ID", sittingId)
                ))
			}
			else -> ConnectViewModelFactory(fragment)
		}
	}
}
