package com.valviren.features.connect.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.databinding.ViewDataBinding
import androidx.navigation.NavArgsLazy
import app.connect.success.ConnectSuccessFragmentArgs
import app.connect.success.ConnectSuccessProvider
import app.connect.success.ConnectSuccessProvider2
import app.connect3.EmployerTextBinding
import app.connect3.SuccessIconBinding
import com.valviren.R
import com.valviren.coreui.navigation.ConnectFlowType

/**
 * The connect graph's last screen (in no file; written from its callers: `ConnectSuccessProvider` makes its title
 * from its [args], `ConnectSuccessProvider2` gives the arguments; their view-model cases are not read here): the
 * organisation's success title, in `fragment_connect_success`, or in `fragment_connect_success_cp` for a certificate
 * presentation.
 */
class ConnectSuccessFragment : Fragment() {

    val args by NavArgsLazy(ConnectSuccessFragmentArgs::class) { ConnectSuccessProvider2(this, 2).invoke() as Bundle }

    private val title by lazy { ConnectSuccessProvider(this, 1).invoke() as String }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ViewDataBinding = if (args.connectFlowType == ConnectFlowType.CERTIFICATE_PRESENTATION) {
            SuccessIconBinding(null, inflater.inflate(R.layout.fragment_connect_success_cp, container, false)).apply { setText(title) }
        } else {
            EmployerTextBinding(null, inflater.inflate(R.layout.fragment_connect_success, container, false)).apply { setText(title) }
        }
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
