package com.valviren.features.connect.permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import app.connect3.OneButtonBinding
import app.mapping.ByteBoolConverter
import com.valviren.R
import connectcode.ConnectCodeViewModel
import connectcode.ConnectPermissionFactory
import connectcode.ConnectPermissionFragmentArgs
import connectcode.PermissionEventObserver

/**
 * The connect graph's permission screen (in no file; written from its callers: `ConnectPermissionFactory` makes its
 * view model's factory from its [args], `ConnectPermissionFragmentLookup` reads its arguments, `OneButtonBinding`
 * binds `fragment_connect_permission` to its view model, whose button activates the code; its events go to
 * `PermissionEventObserver`).
 */
class ConnectPermissionFragment : Fragment() {

    val args by navArgs<ConnectPermissionFragmentArgs>()

    internal val viewModel by ViewModelLazy(
        ConnectCodeViewModel::class,
        { viewModelStore },
        { ConnectPermissionFactory(this, 0).invoke() as ViewModelProvider.Factory },
        { defaultViewModelCreationExtras }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The loader reports the flow type with the consent click.
        viewModel.connectCodeFlowType = ByteBoolConverter.fromConnectFlowType(args.connectFlowType)
        val binding = OneButtonBinding(inflater.inflate(R.layout.fragment_connect_permission, container, false))
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The consent's outcome leads on to the success or the error screen.
        viewModel.events.asLiveData().observe(viewLifecycleOwner, PermissionEventObserver(this))
    }
}
