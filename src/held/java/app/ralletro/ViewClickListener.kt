/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: each instance stores
 * an integer kind and an untyped target, and onClick switches on kind, casts target to the type
 * that kind expects and runs that screen's action. Nothing ties a kind to a target type at
 * construction, so a mismatched pair fails with ClassCastException only when the view is clicked.
 * Kinds 0 to 28 each have their own branch, and every other value falls into the
 * MotionIntroFragment branch. Several branches build a dedicated listener per click and delegate
 * to it, and the media branches read and change state held by the PlayerControlView reached
 * through target.
 */
package app.ralletro

import A1.N0

import A3.e0_2

import Cg.V_2

import G4.w_2

import H3.F_2

import Sg.n0_2

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.PopupWindow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.media3.ui.M_2
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.y_2

import app.binding.ImageBindingAdapter
import app.clicks.DebouncedClick
import app.closable.ClosableFragment
import app.popup.PopupClickHandler
import app.dashboard.sitting.SittingCardClickListener
import app.dashboard.sitting.SittingItemViewModelImpl
import app.sectionstart.StartClicked
import app.sittings.SittingItem
import app.termination.BelvaZaReason

import com.valviren.features.authentication.auth.email.forgotpassword.ForgotPasswordConfirmationDialogFragment
import com.valviren.features.authentication.auth.email.signup.EmailSignUpFragment
import com.valviren.features.authentication.onboarding.OnBoardingFragment
import com.valviren.features.certificatestore.CertificateTier3RedeemDialog
import com.valviren.features.certificatestore.certificategeneration.contact.DialogCertificateContactFragment
import com.valviren.features.languagetest.ralletro.RalleTroFragment
import com.valviren.features.languagetest.sectionstart.SectionStartFragment
import com.valviren.features.lorbenor.details.LeadDetailsFragment
import com.valviren.features.payments.providers.tordaria.TordaRiaDialogFragment
import com.valviren.features.payments.providers.vouchers.voucherinputview.VoucherInputView
import com.valviren.features.payments.success.PaymentSuccessfulDialogFragment
import com.valviren.features.talvenex.cameraproctoring.CameraSytarelFragment
import com.facebook.FacebookButtonBase
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.confirm.MotionConfirmationFragment
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.intro.MotionIntroFragment

import java.io.File

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click listener shared by many screens: [kind] selects the action that runs against [target].
 */
class ViewClickListener : View.OnClickListener {
    /**
     * Chooses the branch in onClick and is fixed at construction, so one instance always performs
     * the same action.
     */
    val kind: Int
    /**
     * The object the chosen branch casts and acts on; every branch casts it to a non-null type, so
     * a null target throws on click.
     */
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Fixes kind to 4; the cast means only objects extending Kotlin's Lambda are accepted, and any
     * other Function0 implementation throws ClassCastException here rather than on click.
     */
    constructor(handler: Function0<*>) {
        this.kind = 4
        this.target = handler as Lambda<*>
    }

    @Override
    override fun onClick(view: View?) {
        when (this.kind) {
            0 -> {
                // Opens the leave-assessment confirmation dialog with the termination reason
                // passed as an ordinal, so the receiver must map it back through
                // BelvaZaReason.
                var f: RalleTroFragment = this.target as RalleTroFragment
                var findNavController: w_2 = Mg.h_2.n0(f)
                var ordinal: Int = BelvaZaReason.USER_ABANDONED.ordinal
                var themeId: Int = f.viewModel.themeId
                var action_to_leave_assessment_confirmation_dialog: Int =
                    app.languagetest.R.id.action_to_leave_assessment_confirmation_dialog
                // The bundle carries two ints, the abandon ordinal and the view model's current
                // theme id, and goes with the action id while the last two arguments stay null.
                var bundle: Bundle = Bundle()
                bundle.putInt("belvaZaReasonOrdinal", ordinal)
                bundle.putInt("themeId", themeId)
                findNavController.n(action_to_leave_assessment_confirmation_dialog, bundle, null, null)
            }
            // Delegates to the activity's back handling, so the result matches a system back
            // press.
            1 -> {
                (this.target as LeadDetailsFragment).requireActivity().onBackPressed()
            }
            2 -> {
                var facebookButtonBase: FacebookButtonBase = this.target as FacebookButtonBase
                // The outer guard and catch are keyed on the FacebookButtonBase class and the
                // inner ones on this instance; when Xg.a_2.b returns true the branch does nothing,
                // and any throwable is passed to Xg.a_2.a instead of being rethrown.
                if (!Xg.a_2.b(FacebookButtonBase::class.java)) {
                    try {
                        var context = facebookButtonBase.context
                        if (!Xg.a_2.b(facebookButtonBase)) {
                            try {
                                var logger = Dg.m_2(context, null)
                                var eventName = facebookButtonBase.b
                                // The event goes to the logger only when V_2.c() is true, and a
                                // failure here is caught by the inner handler, so the forwarding
                                // below still runs.
                                if (V_2.c()) {
                                    logger.h(null, eventName)
                                }
                            } catch (th: Throwable) {
                                Xg.a_2.a(facebookButtonBase, th)
                            }
                        }
                        // Forwards the click to d when set and otherwise to c, so c is skipped
                        // whenever d exists.
                        val listener: View.OnClickListener? = facebookButtonBase.d
                        if (listener != null) {
                            listener.onClick(view)
                        } else {
                            facebookButtonBase.c?.onClick(view)
                        }
                    } catch (th2: Throwable) {
                        Xg.a_2.a(FacebookButtonBase::class.java, th2)
                    }
                }
            }
            3 -> {
                // The popup is dismissed and cleared before the listener runs, so the listener
                // already sees popup as null; a missing popup is tolerated, but a null or
                // non-listener value in listener throws at the cast.
                val handler = this.target as PopupClickHandler
                val popup = handler.popup as PopupWindow?
                popup?.dismiss()
                handler.popup = null
                (handler.listener as View.OnClickListener).onClick(view)
            }
            // Holds the lambda stored by the secondary constructor; its return value is discarded.
            4 -> {
                var function0: Function0<*> = (this.target as Lambda<*>) as Function0<*>
                function0.invoke()
            }
            5 -> {
                val fragment: Fragment = this.target as Mm.a_2
                // requireArguments throws IllegalStateException when the fragment has no
                // arguments, and a missing key throws IllegalArgumentException; the key is then
                // passed with Qm.d_2.o() to the parent fragment manager's f0.
                val string = fragment.requireArguments().getString("retry_workflow_request_key")
                    ?: throw IllegalArgumentException("retry_workflow_request_key is missing")
                fragment.parentFragmentManager.f0(Qm.d_2.o(), string)
            }
            6 -> {
                Mg.h_2.n0(this.target as ForgotPasswordConfirmationDialogFragment).s()
            }
            7 -> {
                // Ignores clicks that arrive within 1000 ms of the last accepted one.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val click = this.target as DebouncedClick
                // Example: with the last accepted click at 5000 ms, a click at 5999 ms gives 999
                // and is dropped, while one at 6000 ms gives 1000 and is accepted. The timestamp
                // is updated even when callback is null, and the clock is read again for it
                // instead of reusing elapsedRealtime.
                if (elapsedRealtime - click.lastClickTime >= 1000L) {
                    click.lastClickTime = SystemClock.elapsedRealtime()
                    click.callback?.onClicked()
                }
            }
            8 -> {
                val viewModel = (this.target as SectionStartFragment).viewModel
                // The timer is cancelled and the timer key handed to savedState before
                // StartClicked is posted, so the countdown is stopped by the time the event is
                // emitted.
                viewModel.timer.cancel()
                viewModel.savedState.e("KEY_TIMER_CURRENT_VALUE")
                viewModel.events.j(s1.c_2.T(StartClicked))
            }
            9 -> {
                // view!! throws NullPointerException if onClick gets a null view, whereas the
                // other delegating branches pass view on unchanged.
                emailsignup.SignUpBackClickListener(this.target as EmailSignUpFragment).onClick(view!!)
            }
            10 -> {
                CloseClickListener(this.target as ClosableFragment).onClick(view)
            }
            11 -> {
                (this.target as n0_2).cancel()
            }
            12 -> {
                (this.target as TordaRiaDialogFragment).clickAction.invoke()
            }
            13 -> {
                (this.target as OnBoardingFragment).onActionClick()
            }
            14 -> {
                RedeemTier3ClickListener(this.target as CertificateTier3RedeemDialog).onClick(view)
            }
            15 -> {
                val voucherInputView = this.target as VoucherInputView
                // The keyboard is hidden before the text is checked, so it closes even when
                // nothing is submitted.
                ImageBindingAdapter.hideKeyboard(view)
                val text: CharSequence? = voucherInputView.input.text
                val s = text.toString()
                // Whitespace-only input such as "  " is not submitted; any other text goes
                // untrimmed to onSubmit, and nothing happens when onSubmit is null.
                if (!s.isBlank()) {
                    voucherInputView.onSubmit?.invoke(s)
                }
            }
            16 -> {
                val fragment = this.target as PaymentSuccessfulDialogFragment
                // The payments graph call runs before continueAfterPayment, which then gets a
                // controller for the same fragment together with the purchase's product id and
                // sitting id.
                Mg.h_2.n0(fragment).u(app.payments.R.id.payments_nav_graph, true)
                val router = fragment.paymentRouter
                val findNavController: w_2 = Mg.h_2.n0(fragment)
                router.continueAfterPayment(
                    findNavController,
                    fragment.args.purchase.productId,
                    fragment.args.purchase.sittingId
                )
            }
            17 -> {
                ContactEmailClickListener(this.target as DialogCertificateContactFragment).onClick(view)
            }
            18 -> {
                val fragment = this.target as CameraSytarelFragment
                val context = fragment.requireContext()
                // Each click creates a new empty .jpg in the app cache directory and stores it on
                // the fragment before capture starts; createTempFile throws IOException if the
                // file cannot be made.
                fragment.imageFile = File.createTempFile("tempImage", ".jpg", context.cacheDir)
                if (fragment.imageFile != null) {
                    val viewModel = fragment.viewModel
                    // Two coroutines start in the view model scope, one on Dispatchers.Default and
                    // one on the scope's own dispatcher, and neither launch waits, so
                    // buttonEnabled is set false while the captures may still be running.
                    viewModel.viewModelScope.launch(Dispatchers.Default) {
                        viewModel.captureInBackground()
                    }
                    viewModel.viewModelScope.launch {
                        viewModel.captureOnMain()
                    }
                    viewModel.buttonEnabled.j(false)
                }
            }
            19 -> {
                (this.target as ah.k_2).x()
            }
            20 -> {
                PlayerControlView.a(this.target as PlayerControlView)
            }
            21 -> {
                val controlView: PlayerControlView = (this.target as androidx.media3.ui.g).c
                val player: e0_2? = controlView.s1
                // Runs only when a player is attached and w1(29) is true; otherwise the click does
                // nothing and the menu stays open.
                if (player != null && (player as N0).w1(29)) {
                    val parameters = (controlView.s1 as F_2).o2()
                    val currentPlayer: e0_2? = controlView.s1
                    // The player's current parameters are copied into a builder, changed with a(1)
                    // and e(1), and set back on the player; then the auto track-selection label is
                    // written to slot 1 of f.b and l is dismissed.
                    val builder = T3.h_2(parameters)
                    builder.a(1)
                    builder.e(1)
                    val updated = T3.i_2(builder)
                    (currentPlayer as F_2).B2(updated)
                    val string = controlView.resources.getString(M_2.exo_track_selection_auto)
                    controlView.f.b[1] = string
                    controlView.l.dismiss()
                }
            }
            22 -> {
                val holder = this.target as androidx.media3.ui.m_2
                val adapterPosition = holder.adapterPosition
                val controlView: PlayerControlView = holder.d
                val anchor: View? = controlView.C
                // Row 0 passes g and row 1 passes j to e with anchor C, which must be non-null or
                // the !! throws; any other position only dismisses l.
                if (adapterPosition == 0) {
                    controlView.e(controlView.g, anchor!!)
                } else if (adapterPosition == 1) {
                    controlView.e(controlView.j, anchor!!)
                } else {
                    controlView.l.dismiss()
                }
            }
            23 -> {
                val controlView: PlayerControlView = (this.target as androidx.media3.ui.p_2).c
                val player: e0_2? = controlView.s1
                // Same guard and parameter round trip as kind 21, but with a(3) and v set to -3,
                // and no label is changed before l is dismissed.
                if (player != null && (player as N0).w1(29)) {
                    val parameters = (controlView.s1 as F_2).o2()
                    val currentPlayer: e0_2? = controlView.s1
                    val builder = T3.h_2(parameters)
                    builder.a(3)
                    builder.v = -3
                    val updated = T3.i_2(builder)
                    (currentPlayer as F_2).B2(updated)
                    controlView.l.dismiss()
                }
            }
            24 -> {
                val controller = this.target as y_2
                // g runs for every view, and then q starts for the show-overflow id or r for the
                // hide-overflow id, so any other id gets only g; a null view throws at view!!.
                controller.g()
                if (view!!.id == androidx.media3.ui.I_2.exo_overflow_show) {
                    controller.q.start()
                } else if (view.id == androidx.media3.ui.I_2.exo_overflow_hide) {
                    controller.r.start()
                }
            }
            25 -> {
                val button = this.target as bh.j
                // Same class-keyed guard and catch as kind 2: a() is skipped when the check
                // returns true, and a throwable from it goes to Xg.a_2.a.
                if (!Xg.a_2.b(bh.j::class.java)) {
                    try {
                        button.a()
                    } catch (th: Throwable) {
                        Xg.a_2.a(bh.j::class.java, th)
                    }
                }
            }
            26 -> {
                // A sitting card's click: moved to SittingCardClickListener
                SittingCardClickListener(this.target as SittingItemViewModelImpl).onClick(view)
            }
            27 -> {
                (this.target as com.google.android.material.datepicker.n_2).v()
                throw NullPointerException()
            }
            28 -> {
                MotionConfirmationFragment.u(this.target as MotionConfirmationFragment, view)
            }
            else -> {
                // Every kind outside 0..28 ends up here, so an unknown kind with any other target
                // throws ClassCastException at this cast.
                MotionIntroFragment.u(this.target as MotionIntroFragment, view)
            }
        }
    }
}
