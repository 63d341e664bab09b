/*
 * Observes two kinds of value for the security-mode picker screen, chosen by kind. Kind 0 treats
 * each value as a FetchCertificateContinuation and navigates from the AldaZo destination to test
 * presentation with the CORE_SKILLS_FLOW flow type. Any other kind treats the value as an
 * AldaZoState and redraws the screen: with no mode it shows the flipper's first child. Otherwise
 * it shows the second child, then moves the toggle button, crossfades labels and icons, and
 * recolours the cards to match OPEN or any other mode. A value of the wrong type for the kind
 * fails its cast with an exception.
 */
package app.aldazo.ui

import androidx.lifecycle.Observer
import com.valviren.R
import com.valviren.features.talvenex.aldazo.SecurityModePickerFragment
import com.valviren.kmp.core.domain.models.SecurityMode
import extensions.navigateFrom
import loader.ViewBindingAdapters

class SecurityModeObserver(val kind: Int, val fragment: SecurityModePickerFragment) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                // The event carries no data; the cast only checks its type, and the flow type
                // passed on is always the fixed string.
                value as FetchCertificateContinuation
                fragment.navigateFrom(
                    R.id.aldaZoFragment,
                    AldaZoToTestPresentationAction(flowType = "CORE_SKILLS_FLOW")
                )
            }

            else -> {
                value as AldaZoState
                val binding = fragment.binding
                when (value.securityMode) {
                    // With no mode chosen, the flipper shows child 0 and none of the animations
                    // below run.
                    null -> binding.cardFlipper.setDisplayedChild(0)
                    else -> {
                        binding.cardFlipper.setDisplayedChild(1)
                        // The toggle button only moves once the fragment has measured its offset
                        fragment.measuredContentWidth?.let { width ->
                            with(binding.actionButton) {
                                // OPEN slides the button left by its width cut to an integer, so a
                                // width of 240.7 gives translationX -240f; every other mode brings
                                // it back to 0.
                                when {
                                    value.securityMode == SecurityMode.OPEN -> {
                                        animate().translationX(-width.toInt().toFloat()).start()
                                        // Both branches pass the same two button colours in
                                        // opposite order, and each sets the matching on or off
                                        // label.
                                        ViewBindingAdapters.animateButtonColors(this@with, R.color.green_persian_green, R.color.light_grey)
                                        setText(R.string.exam_security_off)
                                    }

                                    else -> {
                                        animate().translationX(0f).start()
                                        ViewBindingAdapters.animateButtonColors(this@with, R.color.light_grey, R.color.green_persian_green)
                                        setText(R.string.exam_security_on)
                                    }
                                }
                            }
                        }

                        // These crossfades and card colour changes run even when
                        // measuredContentWidth is null, in which case the button does not move.
                        val ctx = binding.root.context
                        when (value.securityMode) {
                            // Each crossFade call gets the two views of one on/off pair, swapped
                            // between OPEN and any other mode; the same pattern holds for every
                            // pair below.
                            SecurityMode.OPEN -> ViewBindingAdapters.crossFade(ctx, binding.tvAldaZoOff, binding.tvAldaZoOn)
                            else -> ViewBindingAdapters.crossFade(ctx, binding.tvAldaZoOn, binding.tvAldaZoOff)
                        }

                        when (value.securityMode) {
                            SecurityMode.OPEN -> {
                                ViewBindingAdapters.animateCardColors(
                                    binding.cvAldaZo, R.color.green_persian_green_accent, R.color.light_grey_80
                                )
                                // The toggle card uses the same colours as the action button, in
                                // the same order for each mode.
                                ViewBindingAdapters.animateCardColors(
                                    binding.cvAldaZoToggle, R.color.green_persian_green, R.color.light_grey
                                )
                            }

                            else -> {
                                ViewBindingAdapters.animateCardColors(
                                    binding.cvAldaZo, R.color.light_grey_80, R.color.green_persian_green_accent
                                )
                                ViewBindingAdapters.animateCardColors(binding.cvAldaZoToggle, R.color.light_grey, R.color.green_persian_green)
                            }
                        }
                        // The certificate icon and both rule icons each switch with their Off
                        // twin.
                        when (value.securityMode) {
                            SecurityMode.OPEN -> {
                                ViewBindingAdapters.crossFade(ctx, binding.ivAldaZoCertificate, binding.ivAldaZoCertificateOff)
                                ViewBindingAdapters.crossFade(ctx, binding.ivAldaZoRule1, binding.ivAldaZoRule1Off)
                                ViewBindingAdapters.crossFade(ctx, binding.ivAldaZoRule2, binding.ivAldaZoRule2Off)
                            }

                            else -> {
                                ViewBindingAdapters.crossFade(ctx, binding.ivAldaZoCertificateOff, binding.ivAldaZoCertificate)
                                ViewBindingAdapters.crossFade(ctx, binding.ivAldaZoRule1Off, binding.ivAldaZoRule1)
                                ViewBindingAdapters.crossFade(ctx, binding.ivAldaZoRule2Off, binding.ivAldaZoRule2)
                            }
                        }
                        when (value.securityMode) {
                            SecurityMode.OPEN -> ViewBindingAdapters.crossFade(ctx, binding.tvAldaZoSubtitle2, binding.tvAldaZoSubtitle2Off)
                            else -> ViewBindingAdapters.crossFade(ctx, binding.tvAldaZoSubtitle2Off, binding.tvAldaZoSubtitle2)
                        }
                        // The rule texts follow the same switch as their icons above.
                        when (value.securityMode) {
                            SecurityMode.OPEN -> {
                                ViewBindingAdapters.crossFade(ctx, binding.tvAldaZoRule1, binding.tvAldaZoRule1Off)
                                ViewBindingAdapters.crossFade(ctx, binding.tvAldaZoRule2, binding.tvAldaZoRule2Off)
                            }

                            else -> {
                                ViewBindingAdapters.crossFade(ctx, binding.tvAldaZoRule1Off, binding.tvAldaZoRule1)
                                ViewBindingAdapters.crossFade(ctx, binding.tvAldaZoRule2Off, binding.tvAldaZoRule2)
                            }
                        }
                    }
                }
            }
        }
    }
}
