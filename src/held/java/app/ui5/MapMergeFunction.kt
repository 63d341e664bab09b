package app.ui5

import app.saveable.MergeTarget

// Save function: hands each of the holder's keys to its current target, if any,
// then returns the saved map, or null when that map is empty.
object MapMergeFunction : Function2<Any?, Any?, Any?> {

    override fun invoke(scope: Any?, t: Any?): Any? {
        val r = t as ReadException
        // Without a target the keys are not handed over, but the registry is still saved.
        val target: MergeTarget? = r.holder.value as MergeTarget?
        target?.let { t ->
            for (element in r.keys) {
                // Every key reaches the target before save() is called.
                t.accept(element)
            }
        }
        val map = r.registry.save()
        return map.ifEmpty { null }
    }
}
