package com.valviren.features.connect.ixsafen

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import app.connect.ConnectFlowType2
import app.connect.ConnectLoggerHolder
import app.connect2.ConnectViewModelFactory
import app.ixsafen.IxsafenContent
import app.ixsafen.IxsafenEventCollector
import app.ixsafen.IxsafenFragmentArgs
import app.ixsafen.IxsafenFragmentLambda
import app.ixsafen.IxsafenResultListener
import app.ixsafen.IxsafenToConnectPermissionAction
import app.ixsafen.VerifyIdentityViewModel
import app.ixsafen.connectCode
import app.mapping.ByteBoolConverter
import com.ixsafen.workflow.IxsafenWorkflow
import com.valviren.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.LogUtils
import navigation.FragmentNavigation

/**
 * The connect graph's identity check (in no file; written from its callers: `IxsafenFragmentLambda` gives its
 * logger holder and arguments, `MultiActionFunction`'s case 0 starts the workflow through [ixsafenWorkflow] and
 * [resultLauncher], `IxsafenResultListener` hands the result to [onIxsafenResult], `IxsafenContent` shows
 * `VerifyIdentityScreen` in the app's theme, `IxsafenEventCollector` logs the view model's events): a completed check is
 * logged and goes on to the permission screen.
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

    // The workflow's result goes to the result listener (`ActivityResultDispatcher`'s case 0): only RESULT_OK with its
    // data; a cancelled result or one with no data is dropped.
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { ixsafenWorkflow?.handleActivityResult(result.resultCode, it, IxsafenResultListener(this)) }
        }
    }

    // Named as `IxsafenContent` calls it.
    @JvmName("getViewModel")
    internal fun getViewModel(): VerifyIdentityViewModel = verifyViewModel

    /** Notes in the log that the identity check's flow is done with. */
    fun logFlowCompleted() {
        LogUtils.logMessage("IxsafenTesting: ", "flow completed", "IxsafenTesting")
    }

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
        return ComposeView(inflater.context).apply { setContent { IxsafenContent(this@IxsafenFragment, 1).invoke(currentComposer, 0) } }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        verifyViewModel.events.onEach(IxsafenEventCollector(this, null) as suspend (Any) -> Unit).launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
