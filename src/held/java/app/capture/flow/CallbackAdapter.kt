/*
 * Packs several RxJava and Play Services callback roles into one class: the integer kind picks the
 * behaviour, and target is cast to the type that kind expects. As a Continuation it returns a
 * completed task holding either the cached token or an error result. As a transformer it wires an
 * NfcFlowPresenter into a stream, and as Consumer, Function and Predicate it forwards each item to
 * the target. A kind paired with the wrong target type fails with ClassCastException only when the
 * callback is invoked.
 */
package app.capture.flow

import app.capture.results.ThreeDs2ResultHandler
import app.nfc.NfcFlowPresenter
import app.nfc.RootNavigationAction
import app.ui.actions.FieldUpdateAction
import app.ui.lambda.ScreenAction
import app.capture.dispatch.StepHandler
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

public class CallbackAdapter(
    val target: Any,
    val kind: Int,
) :
    Consumer<Any>, Function<Any, Any>, Predicate<Any>, Continuation<Any?, Any?>, ObservableTransformer<Any, Any> {
    /**
     * Ignores the incoming task: the result depends only on the token cached on the target, and a
     * missing or near-expiry token falls through to the error result built below.
     */
    override fun then(p0: Task<Any?>): Any? {
        val appCheck = target as Lj.b_2
        val token = appCheck.j
        if (token != null) {
            val expiresAt = token.a + token.b
            // Reuse the cached token while it stays valid for more than five more minutes.
            if (expiresAt - System.currentTimeMillis() > 300000L) {
                return Tasks.forResult(Lj.a_2.a(appCheck.j))
            }
        }

        val error = Dj.j("No AppCheckProvider installed.")
        // The failure path still yields a successfully completed task, so the error travels inside
        // the result object rather than by failing the task.
        return Tasks.forResult(Lj.a_2("eyJlcnJvciI6IlVOS05PV05fRVJST1IifQ==", error))
    }

    public override fun apply(p0: Observable<Any>): ObservableSource<Any> {
        val presenter = target as NfcFlowPresenter
        // Kinds 26 and 27 both reach RootNavigationAction in accept, so these two adapters differ
        // only by the 0 or 1 passed to that action.
        val onNext = CallbackAdapter(RootNavigationAction(presenter, 0), 26)
        val defaultCallback = kq.d_2.d
        val defaultAction = kq.d_2.c
        val tapped = rq.t_2(p0, onNext, defaultCallback, defaultAction)
        val onSubscribe = CallbackAdapter(RootNavigationAction(presenter, 1), 27)
        val observed = rq.u_2(tapped, onSubscribe, defaultAction, 0)
        return rq.p_2(observed, L0.o_2(4), 2)
    }

    /**
     * Acts as a filter that lets every item through; the target is invoked only for its side
     * effect and its return value is dropped.
     */
    public override fun test(p0: Any): Boolean {
        (target as ItemFlowAdapter).invoke(p0)
        return true
    }

    public override fun accept(p0: Any) {
        // Kind 17 shares ScreenAction with 10, and any kind not listed, including 27, goes to
        // RootNavigationAction.
        when (kind) {
            10, 17 -> (target as ScreenAction).invoke(p0)
            18, 20, 22 -> (target as ActionFunction).invoke(p0)
            26 -> (target as RootNavigationAction).invoke(p0)
            else -> (target as RootNavigationAction).invoke(p0)
        }
    }

    /**
     * Any kind not listed, such as 6, 9 or 11, falls to ThreeDs2ResultHandler.
     */
    public override fun apply(p0: Any): Any {
        when (kind) {
            0 -> return (target as StepHandler).invoke(p0)
            1 -> return (target as FieldUpdateAction).invoke(p0)
            2 -> {
                return (target as ScreenAction).invoke(p0)
            }

            3, 4, 7, 8, 12, 14, 16, 19, 21 -> return (target as StepHandler).invoke(p0)
            5, 28 -> {
                return (target as FieldUpdateAction).invoke(p0)
            }

            13, 15 -> return (target as FaceUploadEventMapper).invoke(p0)
            else -> return (target as ThreeDs2ResultHandler).invoke(p0)
        }
    }
}
