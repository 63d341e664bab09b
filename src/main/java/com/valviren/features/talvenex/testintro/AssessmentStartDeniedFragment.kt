/*
 * Tells the user why starting the assessment was refused and offers a way back. The header and
 * subtitle come from navigation arguments. The part of the subtitle after a bold-prefix string
 * resource gets a style span. The back button hands control to the injected navigator's `goBack`.
 */
package com.valviren.features.talvenex.testintro

import app.analytics.screen.ScreenViewEvent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import org.koin.android.ext.android.inject
import app.preflight2.AssessmentStartDeniedFragmentArgs
import preflightresources.Layouts
import preflightresources.Strings
import app.binding4.ViewIds
import app.screenview.FragmentScreenViewHost
import app.text.StringBuilders

internal class AssessmentStartDeniedFragment: FragmentScreenViewHost() {

    /**
     * Read lazily from the fragment's arguments, and first accessed in `onViewCreated`.
     */
    private val args: AssessmentStartDeniedFragmentArgs by navArgs()

    private val navigator: TalveNexNavigator by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated view is not attached, so `rootView` is the inflated layout itself.
        return inflater.inflate(Layouts.fragment_assessment_start_denied, container, false).rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The `!!` throws if the layout lacks this ID.
        view.findViewById<TextView>(ViewIds.tv_header)!!.text = args.header
        val subtitleView = view.findViewById<TextView>(ViewIds.tv_subtitle)!!
        val context = requireContext()
        val subtitle = args.subtitle
        val subtitleBuilder = SpannableStringBuilder(subtitle)
        val boldPrefix = context.resources.getString(Strings.assessment_start_denied_tv_subtitle_beginning_of_bold)
        // Example: if the prefix has length 8 and is found at index 12, the span runs from 20 to
        // the end of the subtitle.
        val prefixIndex = subtitle.indexOf(boldPrefix)
        // Styles the rest of the subtitle that follows the prefix
        StringBuilders.setStyleSpan(1, subtitleBuilder, boldPrefix.length + prefixIndex, subtitle.length, 33)
        subtitleView.text = subtitleBuilder

        // Back navigation is delegated entirely to the navigator.
        view.findViewById<Button>(ViewIds.btn_back)!!.setOnClickListener {
            navigator.goBack()
        }
    }

    override val className: String
        get() = "AssessmentStartDeniedFragment"
    override val screenName: String
        get() = ScreenViewEvent.SCREEN_VIEW_PFC_RETAKE_WARNING.displayName
}
