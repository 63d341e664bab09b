/*
 * Shows a static intro screen: onCreateView inflates the layout, sets the view lifecycle as its
 * lifecycle owner and returns the root, with no view model or listeners attached.
 */
package com.valviren.features.languagetest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding2.SingleViewBinding as FragmentLanguageTestIntroBinding

class LanguageTestIntroFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentLanguageTestIntroBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
