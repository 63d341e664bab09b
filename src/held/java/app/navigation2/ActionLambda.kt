/*
 * Runs one of six callbacks, chosen by kind, on a single argument. Each branch reads its inputs
 * from the five untyped captured slots and casts them to the types it needs. Kind 0 adds a back
 * stack entry together with the entries restored before it. Kind 1 builds a y0.s_2 value with a
 * z-index tracked per entry id. Kind 2 computes cursor line coordinates. Kind 3 filters a proposed
 * text edit. Kind 4 attaches a popup layout. Any other kind registers an activity result launcher.
 * If a slot holds the wrong type for the chosen kind, the cast throws a ClassCastException.
 */
package app.navigation2

import A1.e0_2
import J0.E0_2
import J0.F0_2
import J0.o0_2
import S0.S0_2
import Uo.a1_2
import Uo.g1_2
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.result.ActivityResultRegistry
import androidx.compose.ui.window.PopupLayout
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Only invoke reads the captured slots. The type each slot must hold depends on kind, and every
 * kind above 4 takes the last branch.
 */
class ActionLambda(
    @JvmField val captured0: Any?,
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
    @JvmField val captured4: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val entry = value as NavBackStackOwner
                (captured0 as Ref.BooleanRef).element = true
                val entries = captured1 as ArrayList<NavBackStackOwner>
                val index = entries.indexOf(entry)
                val restoredEntries: List<NavBackStackOwner>
                // Example: the entries are a, b, c, d, the shared index is 1 and the entry is c at
                // index 2. The sublist is then b and c, and the shared index moves to 3.
                if (index != -1) {
                    // Take the entries between the last consumed position and this entry.
                    val start = captured2 as Ref.IntRef
                    val end = index + 1
                    // subList throws if the shared index is greater than end, so that index may
                    // only move forward between calls.
                    restoredEntries = entries.subList(start.element, end)
                    start.element = end
                } else {
                    // An entry that is not in the list gets no restored entries and leaves the
                    // shared index unchanged.
                    restoredEntries = emptyList()
                }
                (captured3 as NavController).addEntryToBackStack(entry.destination, captured4 as Bundle?, entry, restoredEntries)
                return Unit
            }
            1 -> {
                val scope = value as y0.k_2
                val transform: y0.s_2
                var zIndex = 0.0f
                // Only scopes whose a() value is in the list held by captured4 get a tracked
                // z-index. All others get the fixed value below with a z-index of 0.
                if (((captured4 as S0_2).value as List<*>).contains(scope.a())) {
                    val zIndexes = captured0 as MutableMap<String, Float>
                    val stored = zIndexes[(scope.a() as NavBackStackOwner).id]
                    if (stored != null) {
                        zIndex = stored
                    } else {
                        // An id seen for the first time starts at 0 and is recorded, so later
                        // calls find it.
                        zIndexes[(scope.a() as NavBackStackOwner).id] = 0.0f
                    }
                    // Moving to another entry puts it below when popping, above otherwise.
                    if ((scope.c() as NavBackStackOwner).id != (scope.a() as NavBackStackOwner).id) {
                        if ((captured1 as I4.i_2).c.value as Boolean) {
                            zIndex -= 1.0f
                        } else {
                            zIndex += 1.0f
                        }
                    }
                    // Example: a() has 2 stored, c() has a different id and the flag is true, so 1
                    // is stored under c(). When the ids are equal, 2 is copied unchanged.
                    zIndexes[(scope.c() as NavBackStackOwner).id] = zIndex
                    transform = y0.s_2(
                        (captured2 as (Any?) -> Any?).invoke(scope) as y0.F_2,
                        (captured3 as (Any?) -> Any?).invoke(scope) as y0.G_2,
                        zIndex,
                        8
                    )
                } else {
                    transform = y0.s_2(y0.F_2.b, y0.G_2.b, 0.0f, 12)
                }
                return transform
            }
            2 -> {
                val scope = value as z1.G_2
                scope.a()
                val alpha = Gs.l_2.v(((captured0 as z0.d_2).d() as Number).toFloat(), 0.0f, 1.0f)
                // When the value is zero, no line is computed. The scope's a() call above runs
                // either way.
                if (alpha != 0.0f) {
                    // Draws the cursor line at the selection start.
                    val fieldValue = captured2 as N1.u_2
                    H1.y_2.c
                    // The selection start is the high 32 bits of the packed long b. For b equal to
                    // (5 shl 32) or 9, this gives 5.
                    val selectionStart = (fieldValue.b shr 32).toInt()
                    // The offset is mapped through captured1 before the layout lookup, so the
                    // rectangle belongs to the transformed text position.
                    val transformedOffset = (captured1 as N1.p_2).t(selectionStart)
                    val layoutResult: F0_2? = (captured3 as E0_2).d()
                    val cursorRect: j1.c_2
                    if (layoutResult != null) {
                        cursorRect = layoutResult.a.c(transformedOffset)
                    } else {
                        // With no layout result, the line positions come from an all-zero
                        // rectangle.
                        cursorRect = j1.c_2(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    val thickness = scope.R(o0_2.b)
                    val halfThickness = thickness / 2
                    val cursorX = Gs.l_2.r(Gs.l_2.t(cursorRect.a + halfThickness, j1.e_2.d(scope.a.b.k()) - halfThickness), halfThickness)
                    val top = lp.b_2.n(cursorX, cursorRect.b)
                    val bottom = lp.b_2.n(cursorX, cursorRect.d)
                    i0.D_2.i(scope, captured4 as k1.n_2, top, bottom, thickness, alpha, 432)
                }
                return Unit
            }
            3 -> {
                val newValue = value as N1.u_2
                val proposedValue = newValue.a.a
                val format = (captured2 as S0.X_2).value as g1_2
                val textState = captured3 as S0.X_2
                val currentValue = textState.value as String
                var accepted = true
                // When format.e() is true, any edit that makes the text longer than the current
                // state is rejected. Example: with current text 12, the proposal 123 is refused
                // and the proposal 1 is accepted.
                if (format.e() && proposedValue.length > currentValue.length) {
                    accepted = false
                }
                // A rejected edit also leaves the captured4 state unchanged.
                if (proposedValue == textState.value || accepted) {
                    (captured4 as S0.X_2).value = H1.y_2(newValue.b)
                }
                if (accepted) {
                    val parsed = (captured0 as a1_2).s(proposedValue)
                    // If parsing returns null, the callback is skipped, but the new selection has
                    // already been stored.
                    if (parsed != null) {
                        (captured1 as (Any?) -> Any?).invoke(parsed)
                    }
                }
                return Unit
            }
            4 -> {
                value as S0.E_2
                val layout = captured0 as PopupLayout
                val params: WindowManager.LayoutParams = layout.q
                // The layout is added through layout.p before layout.i receives the captured
                // values. The returned e0_2 wraps the layout.
                layout.p.addView(layout, params)
                layout.i(captured1 as Function0<*>, captured2 as d2.w_2, captured3 as String, captured4 as Y1.l_2)
                return e0_2(layout, 6)
            }
            else -> {
                value as S0.E_2
                val callback = A8.q_2(captured4 as S0.X_2, 15)
                val contract = captured3 as Eo.n_2
                // The launcher is registered under the key in captured2, with a callback built on
                // the captured4 state. It is stored in the holder before the holder is wrapped and
                // returned.
                val launcher = (captured1 as ActivityResultRegistry).register(captured2 as String, contract, callback)
                val holder = captured0 as e.a_2
                holder.a = launcher
                return e0_2(holder, 7)
            }
        }
    }
}
