/*
 * Runs one of sixteen single-argument callbacks, picked by `mode`: the cases 0 through 14, plus a
 * fallback for any other value. Each branch casts `target`, and usually `arg`, to the type that
 * branch needs, so pairing a mode with the wrong target throws ClassCastException. Most branches
 * return Unit. Branch 3 returns a traversal-control value, branches 6 and 12 return a Boolean, and
 * branches 7 and 8 return a newly wrapped value. No state is shared between branches except what
 * lives on `target` itself.
 */
package app.brand.ui

import com.ixsafen.android.sdk.capture.internal.util.logging.Timber
import com.stripe.android.paymentsheet.ui.BaseSheetActivity
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import okhttp3.OkHttpClient

/** Runs one of several unrelated callbacks against [target], chosen by [mode]. */
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val mode: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * The result type depends on the branch, so callers must know which mode they built before
     * they use the returned value.
     */
    override fun invoke(arg: Any?): Any? {
        val target = this.target
        return when (mode) {
            0 -> {
                (target as BaseSheetActivity<*>).i().F()
                Unit
            }
            1 -> {
                // The unchecked cast assumes `c` holds only `qs.o_2` listeners. Each listener's
                // `a` receives the same `arg` along with that listener's own `b`.
                for (listener in (target as qs.p_2).c as ArrayList<qs.o_2>) {
                    listener.a.b(arg, listener.b)
                }
                Unit
            }
            2 -> {
                val holder = target as rh.r_2
                val selection = (holder.d as so.j).a
                (holder.b as so.c_2).invoke(selection.b)
                (holder.c as f9.c_2).invoke()
                Unit
            }
            3 -> {
                // When `q` is set, the captured flag is cleared and traversal stops. Otherwise
                // traversal goes on and the flag is left as it was.
                if ((arg as u1.j).q) {
                    (target as Ref.BooleanRef).element = false
                    z1.n0_2.CancelTraversal
                } else {
                    z1.n0_2.ContinueTraversal
                }
            }
            4 -> {
                // `arg` may be null. It is passed as-is as the cancellation cause.
                val cause = arg as Throwable?
                val owner = target as u1.A_2
                owner.c?.cancel(cause)
                // Clearing `c` after cancelling means a second call finds null and cancels
                // nothing.
                owner.c = null
                Unit
            }
            5 -> {
                Timber.Forest.d("Something went wrong when load QES Module.")
                (target as wm.l_2).v()
                Unit
            }
            6 -> {
                val entry = arg as Map.Entry<*, *>
                val key = entry.key
                val value = entry.value as x1.d0_2
                val holder = target as x1.H_2
                val index = holder.n.j(key)
                // The entry is kept (false) only when its key's index falls in [0, e). For
                // example, with e = 3, index 2 keeps the entry, while index 5 or -1 disposes the
                // value and returns true.
                if (index >= 0 && index < holder.e) {
                    false
                } else {
                    value.dispose()
                    true
                }
            }
            7 -> {
                val state = (target as y0.k_2).d[arg] as S0.S0_2<*>?
                val packed = if (state != null) (state.value as Y1.k_2).a else 0L
                Y1.k_2(packed)
            }
            8 -> {
                val color = arg as z0.r_2
                // `b` and `a` are clamped to [0, 1] and `c` and `d` to [-0.5, 0.5] before
                // conversion. For example, c = 0.7 becomes 0.5 and a = 1.2 becomes 1.0.
                val converted = k1.r_2.a(
                    k1.F_2.b(
                        Gs.l_2.v(color.b, 0.0f, 1.0f),
                        Gs.l_2.v(color.c, -0.5f, 0.5f),
                        Gs.l_2.v(color.d, -0.5f, 0.5f),
                        Gs.l_2.v(color.a, 0.0f, 1.0f),
                        l1.d_2.t,
                    ),
                    target as l1.c_2,
                )
                k1.r_2(converted)
            }
            9 -> {
                (arg as k1.I_2).a(((target as z0.h0_2).h.value as Number).toFloat())
                Unit
            }
            10 -> {
                val scope = arg as yp.c_2
                val attributes = scope.h.a(Ep.y_2.a, yp.d_2.a) as Sp.f_2
                val factories = scope.k.b
                val extension = target as Ep.x_2
                // The `!!` throws NullPointerException when no factory is registered under the
                // extension's key.
                val factory = factories.get(extension.key)!!
                val value = extension.b(factory as Function1<*, *>)
                // `extension.a` runs with the scope before the value is stored in `attributes`, so
                // the stored value has already been through it.
                extension.a(value, scope)
                attributes.f(extension.key, value)
                Unit
            }
            11 -> {
                val owner = arg as z1.a_2
                if (owner.E()) {
                    if (owner.a().b) {
                        owner.D()
                    }
                    val alignments = target as z1.F_2
                    for (entry in owner.a().i.entries) {
                        z1.F_2.a(alignments, entry.key as x1.n_2, (entry.value as Number).toInt(), owner.g())
                    }
                    // Walks up the `l` chain until it reaches the coordinator of `alignments.a`.
                    // The `!!` throws if the chain ends first.
                    var coordinator = owner.g().l!!
                    while (coordinator != (alignments.a as z1.a_2).g()) {
                        for (line in alignments.b(coordinator).keys as Set<x1.n_2>) {
                            z1.F_2.a(alignments, line, alignments.c(coordinator, line), coordinator)
                        }
                        coordinator = coordinator.l!!
                    }
                }
                Unit
            }
            12 -> {
                (target as U0.g).b(arg as e1.j)
                true
            }
            13 -> {
                val graphicsLayer = arg as k1.p_2
                val coordinator = target as z1.Y_2
                // When `j.D()` is false, the work is skipped and `C` is set to true instead of
                // being cleared.
                if (coordinator.j.D()) {
                    val snapshotObserver = z1.f_2.z(coordinator.j).snapshotObserver
                    snapshotObserver.a(coordinator, z1.e_2.c, to.y_2(coordinator, graphicsLayer, 5))
                    coordinator.C = false
                } else {
                    coordinator.C = true
                }
                Unit
            }
            14 -> {
                ((target as e0.d_2).b as OkHttpClient).dispatcher.cancelAll()
                Unit
            }
            else -> {
                (target as zs.k_2).l = true
                Unit
            }
        }
    }
}
