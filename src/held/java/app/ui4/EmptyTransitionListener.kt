/*
 * Implements Q_2 with final no-op bodies, except that c forwards to a, itself empty, and e
 * forwards to d, which stays open here.
 */
package app.ui4

import androidx.transition.Transition

import f5.Q_2

abstract class EmptyTransitionListener : Q_2 {
    final override fun a(transition: Transition) = Unit
    final override fun b(transition: Transition) = Unit
    final override fun c(transition: Transition) = a(transition)
    final override fun e(transition: Transition) = d(transition)
    final override fun f(transition: Transition) = Unit
    final override fun g(transition: Transition) = Unit
}
