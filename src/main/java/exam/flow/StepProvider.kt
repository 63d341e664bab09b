package exam.flow

/**
 * Suspending source of a step: the exam's next step once an item's answer is in (the section sync
 * or the exam scope), as its Kotlin implementers give it.
 */
interface StepProvider {
    suspend fun produceStep(): Result<Any?>
}
