/*
 * Supplies, with no arguments, one of seven results for `viewModel`, picked by `mode`. Mode 0
 * returns a holder for the selected code, mode 4 a Boolean, modes 1, 2, 3 and 5 newly built
 * objects, and any other mode starts a coroutine and returns Unit.
 */
package app.brand.ui

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Supplies one of several values or actions for [viewModel], chosen by [mode]. */
class PaymentSheetStateProvider(
    @JvmField val viewModel: to.A_2,
    @JvmField val mode: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        val vm = viewModel
        return when (mode) {
            0 -> {
                // The code comes from `A()?.b()` first. If that is null, it falls back to
                // `Gq.p_2.B0` over the `w` list, which can also give null.
                val code = vm.A()?.b() ?: (Gq.p_2.B0(vm.w.value as List<*>) as String?)
                S0.p_2.F(code, S0.S.e)
            }
            1 -> go.g(so.h_2(vm, 0))
            2 -> go.f_2(rh.r_2(vm))
            3 -> Dg.i_2.n(E0.g(vm, 5), vm.A, vm.E(), vm.x, vm.G)
            // Null `t.value` gives false, not an exception.
            4 -> (vm.t.value as Fn.j?)?.f is Ko.a_2
            5 -> {
                val nameProvider = m9.r_2(
                    1,
                    vm,
                    to.A_2::class.java,
                    "providePaymentMethodName",
                    "providePaymentMethodName\$paymentsheet_release(Ljava/lang/String;)Ljava/lang/String;",
                    0,
                    27,
                )
                // A mode-4 provider is passed in, so the Boolean is computed each time it is asked
                // for rather than once here. The `is Xn.g0_2` check adds a type-based flag.
                to.B_2(vm.y, vm.r, vm.j_2.i, vm.C, nameProvider, vm is Xn.g0_2, PaymentSheetStateProvider(vm, 4))
            }
            else -> {
                // The coroutine launches in `viewModelScope` with context `vm.f`, and this returns
                // Unit at once without waiting for it.
                vm.viewModelScope.launch(vm.f, block = to.s_2(vm, null, null) as suspend CoroutineScope.() -> Unit)
                Unit
            }
        }
    }
}
