package com.valviren.features.connect.ixsafen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import app.connect.ConnectFlowType2
import app.connect.ConnectLoggerHolder
import app.connect2.ConnectViewModelFactory
import app.ixsafen.IdentityCheckActionHandler
import app.ixsafen.IxsafenFragmentArgs
import app.ixsafen.IxsafenFragmentLambda
import app.ixsafen.IxsafenResultListener
import app.ixsafen.IxsafenToConnectPermissionAction
import app.ixsafen.VerifyIdentityViewModel
import app.ixsafen.connectCode
import app.mapping.ByteBoolConverter
import com.ixsafen.workflow.IxsafenWorkflow
import com.valviren.R
import kotlinx.coroutines.launch
import navigation.FragmentNavigation
import screens.VerifyIdentityScreen

/**
 * The connect graph's identity check (in no file; written from its callers: `IxsafenFragmentLambda` gives its
 * logger holder and arguments, `MultiActionFunction`'s case 0 starts the workflow through [ixsafenWorkflow] and
 * [resultLauncher], `IxsafenResultListener` hands the result to [onIxsafenResult], `IxsafenContent` shows
 * `VerifyIdentityScreen`): a completed check is logged and goes on to the permission screen.
 */
class IxsafenFragment : Fragment() {

    val args by NavArgsLazy(IxsafenFragmentArgs::class) { IxsafenFragmentLambda(this, 1).invoke() as Bundle }

    val lazyHolder = lazy { IxsafenFragmentLambda(this, 0).invoke() as ConnectLoggerHolder }

    // The view model factory reads the organisation's name.
    private val verifyViewModel by ViewModelLazy(
        VerifyIdentityViewModel::class,
        { viewModelStore },
        { ConnectViewModelFactory(this, bundleOf("organizationName" to args.organizationName)) },
        { defaultViewModelCreationExtras }
    )

    lateinit var connectCodeFlowType: ConnectFlowType2

    var ixsafenWorkflow: IxsafenWorkflow? = null

    // The workflow's result goes to the result listener.
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        ixsafenWorkflow?.handleActivityResult(result.resultCode, result.data, IxsafenResultListener(this))
    }

    internal fun getViewModel(): VerifyIdentityViewModel = verifyViewModel

    /** Logs the check's outcome (a null message is a completed check), and a completed check goes on to the permission screen. */
    fun onIxsafenResult(message: String?) {
        lifecycleScope.launch { connectCode(message) }
        if (message == null) {
            FragmentNavigation.navigateTo(
                this,
                R.id.connectIxsafenFragment,
                IxsafenToConnectPermissionAction(args.connectFlowType, args.code, args.organizationName, args.sittingId)
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        connectCodeFlowType = ByteBoolConverter.fromConnectFlowType(args.connectFlowType)
        val handler = IdentityCheckActionHandler(this)
        return ComposeView(inflater.context).apply { setContent { VerifyIdentityScreen(verifyViewModel, handler) } }
    }
}
