/*
 * Holds the loop that drives recomposition, two helpers that the frame shares, and a separate
 * routine that picks one proctor message. runRecomposer creates the pending collections once and
 * wraps them in a RecomposeFrameFrame. It then loops forever: it waits for work, and when
 * recordModifications returns true it runs that frame through readException.withFrame and then
 * calls afterFrame. RecomposeFrameFrame calls clearAllPending when a step fails and calls
 * drainPendingScopes while reconciling. combineViolations collects messages from rules applied to
 * a history snapshot and from providers for the current event, then returns one winner or null.
 */
package recomposer

import app.face.result.AppReturnEvent
import app.face.result.CorrectViolationFlowEnd
import app.face.result.ProctorAction
import app.face.result.ProctorMessage
import app.feature.listening.ItemModel
import app.feature.speaking.RuleGate
import app.feature.speaking.ViolationProvider
import app.logging3.logDecidedTrigger
import app.logging3.logInspecting
import app.logging3.logNoReaction
import flowmap.MappedFlow
import flowops.OperatorFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import period.Instant2
import scopes.ScopeSet
import timeutil.Clocks

object CombineRules {

    /**
     * Empties only the seven collections passed in, so work that failed halfway is not carried
     * into the next pass; the recomposer's own queues are left untouched.
     */
    fun clearAllPending(
        scopesToRecompose: MutableList<ErrorCodeException>,
        scopesToReconcile: MutableList<Any?>,
        pendingLateChanges: MutableList<ErrorCodeException>,
        pendingApplies: MutableSet<ErrorCodeException>,
        deferredActions: MutableSet<ErrorCodeException>,
        stateChanges: ScopeSet<ErrorCodeException>,
        composedScopes: ScopeSet<ErrorCodeException>
    ) {
        scopesToRecompose.clear()
        scopesToReconcile.clear()
        pendingLateChanges.clear()
        pendingApplies.clear()
        deferredActions.clear()
        stateChanges.clear()
        composedScopes.clear()
    }

    fun drainPendingScopes(
        scopesToReconcile: MutableList<Any?>,
        recomposer: ItemQuestions
    ) {
        // Clearing first means the destination holds only this drain's items; two queued
        // reconciles leave exactly two entries, even if stale ones were present.
        scopesToReconcile.clear()
        // Copying and clearing under one lock means an item that another holder of recomposer.lock
        // adds lands in this batch or waits for the next one, but is never dropped between the
        // copy and the clear.
        synchronized(recomposer.lock) {
            var i = 0
            while (i < recomposer.pendingReconciles.size) {
                scopesToReconcile.add(recomposer.pendingReconciles[i])
                i++
            }
            recomposer.pendingReconciles.clear()
        }
    }

    /**
     * The declared return type is Nothing and the loop below has no exit, so this only ends when a
     * call inside it throws.
     */
    suspend fun runRecomposer(
        recomposer: ItemQuestions,
        readException: ReadException,
    ): Nothing {
        // These instances are allocated once and reused by every frame, so each frame must leave
        // them empty rather than replace them.
        val scopesToRecompose = mutableListOf<ErrorCodeException>()
        val scopesToReconcile = mutableListOf<Any?>()
        val pendingLateChanges = mutableListOf<ErrorCodeException>()
        val pendingApplies = mutableSetOf<ErrorCodeException>()
        val deferredActions = mutableSetOf<ErrorCodeException>()
        val stateChanges = ScopeSet<ErrorCodeException>()
        val composedScopes = ScopeSet<ErrorCodeException>()

        // Acquire and release the lock before waiting for work.
        synchronized(recomposer.lock) {}

        val recomposeFrame = RecomposeFrameFrame(
            recomposer,
            stateChanges,
            composedScopes,
            scopesToRecompose,
            scopesToReconcile,
            pendingApplies,
            pendingLateChanges,
            deferredActions
        )

        // withFrame runs only when recordModifications returns true; otherwise control goes
        // straight back to waiting.
        ItemQuestions.awaitWork(recomposer)
        while (true) {
            if (ItemQuestions.recordModifications(recomposer)) {
                readException.withFrame(recomposeFrame)
                ItemQuestions.afterFrame(recomposer)
            }

            // The same empty lock pass as before the first wait, repeated after every iteration.
            synchronized(recomposer.lock) {}

            ItemQuestions.awaitWork(recomposer)
        }
    }

    suspend fun combineViolations(
        ruleGate: RuleGate,
        now: CorrectViolationFlowEnd,
        providers: List<ViolationProvider>,
        rules: List<ItemModel>
    ): ProctorMessage? {
        logInspecting(ruleGate, now, null)

        val history = ruleGate.historyAnalyzer
        // The cutoff is the current instant shifted by the event's timeInFlow, and it bounds the
        // history read below.
        val cutoff = Instant2(Clocks.currentInstant("instant(...)")).shiftedBy(now.timeInFlow)
        // first() takes only the first emission, so snapshot is the history at that moment; the
        // cast assumes that emission is a list of AppReturnEvent.
        val snapshot = MappedFlow(
            OperatorFlow(history.recordingSource.flowChanges(), cutoff, 24),
            18
        ).first() as List<AppReturnEvent>

        val incidentResponses = mutableListOf<ProctorMessage>()

        for (violation in snapshot) {
            val fromHistory = mutableListOf<ProctorMessage>()
            for (rule in rules) {
                // Only each rule's first emitted message counts, and a rule whose flow emits
                // nothing adds nothing.
                val msg = rule.evaluate(violation).firstOrNull()
                if (msg != null) fromHistory.add(msg)
            }
            // Messages stay grouped by violation in snapshot order, then by rule order within each
            // violation.
            incidentResponses.addAll(fromHistory)
        }

        val fromIncidents = incidentResponses

        val fromIncomingEvent = mutableListOf<ProctorMessage>()

        for (provider in providers) {
            val msg = provider.provide(now).firstOrNull()
            if (msg != null) fromIncomingEvent.add(msg)
        }

        // History messages go before provider messages, so ties are broken in their favour: for
        // [plain A from history, action B from a provider], B wins; for [plain A, plain C], A
        // wins.
        val allResponses = mutableListOf<ProctorMessage>().apply {
            addAll(fromIncidents)
            addAll(fromIncomingEvent)
        }

        // reduce throws on an empty list, so this check has to come first.
        if (allResponses.isEmpty()) {
            logNoReaction(ruleGate, now, null)
            return null
        }
        // The first ProctorAction wins; without one, the first response does.
        val winner = allResponses.reduce { acc, next ->
            if (acc is ProctorAction || next !is ProctorAction) acc else next
        }

        logDecidedTrigger(ruleGate, winner, now, "🤖")

        return winner
    }
}
