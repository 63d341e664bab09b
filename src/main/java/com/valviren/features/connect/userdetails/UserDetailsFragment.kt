package com.valviren.features.connect.userdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import app.connect.flow.UserDetailsEventObserver
import app.connect.flow.UserDetailsFragmentArgs
import app.connect.flow.UserDetailsViewModel
import app.connect2.ConnectViewModelFactory
import app.mapping.ByteBoolConverter
import com.valviren.R

/**
 * The connect graph's user details screen (in no file; written from its callers: the held `UserDetailsLambda`
 * renders its view model through [viewModelDelegate], `ScreenFactory`'s case 6 makes its view model factory from its
 * [args], `FragmentArgumentsLambda` reads its arguments): the stored code's form in the layout's compose view; its
 * events go to `UserDetailsEventObserver`.
 */
class UserDetailsFragment : Fragment() {

    val args by navArgs<UserDetailsFragmentArgs>()

    // The factory reads the code as connectCode; the graph passes it as code.
    internal val viewModelDelegate = ViewModelLazy(
        UserDetailsViewModel::class,
        { viewModelStore },
        {
            ConnectViewModelFactory(this, bundleOf(
                "connectCode" to args.code,
                "organizationName" to args.organizationName,
                "ttrid" to args.ttrid,
                "isIDCheckExpected" to args.isIDCheckExpected
            ))
        },
        { defaultViewModelCreationExtras }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The sent form is reported with the flow type.
        viewModelDelegate.value.connectCodeFlowType = ByteBoolConverter.fromConnectFlowType(args.connectFlowType)
        val view = inflater.inflate(R.layout.fragment_connect_user_details, container, false)
        view.requireViewById<ComposeView>(R.id.user_details_compose_view).setContent { UserDetailsScreen(viewModelDelegate.value) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sent form leads on to the permission screen.
        viewModelDelegate.value.events.asLiveData().observe(viewLifecycleOwner, UserDetailsEventObserver(this))
    }
}
