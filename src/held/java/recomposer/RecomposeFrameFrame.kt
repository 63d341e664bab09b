/*
 * Runs one frame of recomposition for a given frame time. If anything awaits a frame, it first
 * sends the frame to the frame clock and notifies snapshot changes. Next, under the lock, it moves
 * the recomposer's pending recompositions into its own list. It then loops: recompose the queued
 * scopes, queue other known compositions that the resulting state changes affect, and reconcile
 * once nothing is left to recompose. When both lists are empty, it applies late changes, pending
 * applies and deferred actions, then commits the snapshot. The lists belong to runRecomposer and
 * are reused across frames; every exit from the loop leaves them empty, because each catch reports
 * to handleError and then calls CombineRules.clearAllPending.
 */
package recomposer

import android.os.Trace
import scopes.ScopeSet
import snapshots.SnapshotNotifier
import snapshots.SnapshotRegistry

/**
 * The constructor fields are the same collection instances that runRecomposer created, so clearing
 * them here clears that function's state.
 */
class RecomposeFrameFrame(
    val recomposer: ItemQuestions,
    val stateChanges: ScopeSet<ErrorCodeException>,
    val composedScopes: ScopeSet<ErrorCodeException>,
    val scopesToRecompose: MutableList<ErrorCodeException>,
    val scopesToReconcile: MutableList<Any?>,
    val pendingApplies: MutableSet<ErrorCodeException>,
    val pendingLateChanges: MutableList<ErrorCodeException>,
    val deferredActions: MutableSet<ErrorCodeException>
) : Function1<Long, Unit> {

    override fun invoke(frameTime: Long) {
        // Skipped entirely when nothing awaits a frame; the finally keeps the trace section
        // balanced even if sendFrame or notifyChanges throws.
        if (ItemQuestions.hasFrameAwaiters(recomposer)) {
            Trace.beginSection("Recomposer:animation")
            try {
                recomposer.frameClock.sendFrame(frameTime)
                SnapshotNotifier.notifyChanges()
            } finally {
                Trace.endSection()
            }
        }

        Trace.beginSection("Recomposer:recompose")
        try {
            // The boolean result is ignored here, and the queue below is drained either way.
            ItemQuestions.recordModifications(recomposer)
            synchronized(recomposer.lock) {
                // Take over the compositions queued for recomposition.
                for (i in recomposer.pendingRecompositions.indices) {
                    scopesToRecompose.add(recomposer.pendingRecompositions[i])
                }
                recomposer.pendingRecompositions.clear()
            }

            // Cleared at frame start, so scopes composed or state changed in an earlier frame
            // neither block nor trigger recomposition in this one.
            stateChanges.clear()
            composedScopes.clear()

            // Recompose all queued compositions. If recomposing invalidates further
            // compositions, repeat until nothing is left to recompose.
            while (true) {
                if (scopesToRecompose.isEmpty() && scopesToReconcile.isEmpty()) {
                    // Nothing left to recompose: run the late changes, then the pending
                    // applies, then the deferred actions. Any failure clears all pending work.
                    if (pendingLateChanges.isNotEmpty()) {
                        try {
                            var j = 0
                            val size = pendingLateChanges.size
                            while (j < size) {
                                // Every holder is added to deferredActions before any
                                // applyLateChanges call, so on success its runDeferred runs later;
                                // because deferredActions is a set, a holder appears there only
                                // once.
                                deferredActions.add(pendingLateChanges[j])
                                j++
                            }
                            var i = 0
                            val size1 = pendingLateChanges.size
                            while (i < size1) {
                                pendingLateChanges[i].applyLateChanges()
                                i++
                            }
                        } catch (exception: Exception) {
                            // Failures in the apply phases pass false to handleError, while
                            // recompose and reconcile failures pass true.
                            ItemQuestions.handleError(recomposer, exception, false, 6)
                            CombineRules.clearAllPending(
                                scopesToRecompose = scopesToRecompose,
                                scopesToReconcile = scopesToReconcile,
                                pendingLateChanges = pendingLateChanges,
                                pendingApplies = pendingApplies,
                                deferredActions = deferredActions,
                                stateChanges = stateChanges,
                                composedScopes = composedScopes
                            )
                            // Breaking out of the outer loop skips the commit and the errorState
                            // reset below.
                            break
                        } finally {
                            // This also runs on success, so each late change is applied only once.
                            pendingLateChanges.clear()
                        }
                    }
                    // Pending applies also get their deferred actions run afterwards.
                    if (pendingApplies.isNotEmpty()) {
                        try {
                            // Pending applies join deferredActions before applyPending runs, in
                            // the same order as the late changes above.
                            deferredActions.addAll(pendingApplies)
                            for (applying in pendingApplies) {
                                applying.applyPending()
                            }
                        } catch (exception: Exception) {
                            ItemQuestions.handleError(recomposer, exception, false, 6)
                            CombineRules.clearAllPending(
                                scopesToRecompose = scopesToRecompose,
                                scopesToReconcile = scopesToReconcile,
                                pendingLateChanges = pendingLateChanges,
                                pendingApplies = pendingApplies,
                                deferredActions = deferredActions,
                                stateChanges = stateChanges,
                                composedScopes = composedScopes
                            )
                            break
                        } finally {
                            pendingApplies.clear()
                        }
                    }
                    // Run the deferred actions of everything applied above, then clear.
                    if (deferredActions.isNotEmpty()) {
                        try {
                            val iterator = deferredActions.iterator()
                            while (iterator.hasNext()) {
                                iterator.next().runDeferred()
                            }
                        } catch (exception: Exception) {
                            ItemQuestions.handleError(recomposer, exception, false, 6)
                            CombineRules.clearAllPending(
                                scopesToRecompose = scopesToRecompose,
                                scopesToReconcile = scopesToReconcile,
                                pendingLateChanges = pendingLateChanges,
                                pendingApplies = pendingApplies,
                                deferredActions = deferredActions,
                                stateChanges = stateChanges,
                                composedScopes = composedScopes
                            )
                            break
                        } finally {
                            deferredActions.clear()
                        }
                    }
                    // Reached only when all three phases succeed: the state is updated under the
                    // lock, the snapshot is committed, and errorState is reset to null, a step
                    // that every error break skips.
                    synchronized(recomposer.lock) { recomposer.updateStateLocked() }
                    SnapshotRegistry.current().commit()
                    composedScopes.clear()
                    stateChanges.clear()
                    recomposer.errorState = null
                    break
                }

                try {
                    // Each scope is marked as composed before it is recomposed, so the requeue
                    // step cannot pick it again in this frame. If A and B are recomposed and A's
                    // changes affect B and C, only C is requeued.
                    for (j in scopesToRecompose.indices) {
                        val instruction = scopesToRecompose[j]
                        composedScopes.add(instruction)
                        // A non-null result from recompose is kept and its late changes are
                        // applied after everything has settled.
                        ItemQuestions.recompose(recomposer, instruction, stateChanges)?.let {
                            pendingLateChanges.add(it)
                        }
                    }
                } catch (exception: Exception) {
                    ItemQuestions.handleError(recomposer, exception, true, 2)
                    CombineRules.clearAllPending(
                        scopesToRecompose = scopesToRecompose,
                        scopesToReconcile = scopesToReconcile,
                        pendingLateChanges = pendingLateChanges,
                        pendingApplies = pendingApplies,
                        deferredActions = deferredActions,
                        stateChanges = stateChanges,
                        composedScopes = composedScopes
                    )
                    break
                } finally {
                    // Clearing in finally ensures the requeue step below starts from an empty
                    // list.
                    scopesToRecompose.clear()
                }

                // Only state changes gathered by recompose trigger requeuing; knownCompositions is
                // read under the lock.
                if (stateChanges.hasValues()) {
                    synchronized(recomposer.lock) {
                        val toRetain = recomposer.knownCompositions()
                        for (i in toRetain.indices) {
                            val element = toRetain[i]
                            if (
                                !composedScopes.contains(element) &&
                                    element.isAffectedBy(stateChanges)
                            ) {
                                scopesToRecompose.add(element)
                            }
                        }
                    }
                }
                // Reconciling waits until no requeued scope remains; otherwise the loop goes back
                // to recompose first.
                if (scopesToRecompose.isEmpty()) {
                    try {
                        // The code drains, reconciles and drains again until a drain yields
                        // nothing, so reconciles queued during reconciling are handled in this
                        // same frame, and each batch adds its results to pendingApplies.
                        CombineRules.drainPendingScopes(scopesToReconcile, recomposer)
                        while (scopesToReconcile.isNotEmpty()) {
                            pendingApplies.addAll(
                                recomposer.reconcile(scopesToReconcile, stateChanges)
                            )
                            CombineRules.drainPendingScopes(scopesToReconcile, recomposer)
                        }
                    } catch (exception: Exception) {
                        ItemQuestions.handleError(recomposer, exception, true, 2)
                        CombineRules.clearAllPending(
                            scopesToRecompose = scopesToRecompose,
                            scopesToReconcile = scopesToReconcile,
                            pendingLateChanges = pendingLateChanges,
                            pendingApplies = pendingApplies,
                            deferredActions = deferredActions,
                            stateChanges = stateChanges,
                            composedScopes = composedScopes
                        )
                        // After a successful reconcile both lists are empty, so the next iteration
                        // enters the apply branch.
                        break
                    }
                }
            }
        } finally {
            Trace.endSection()
        }
    }
}
