/*
 * Proof of address step, identified only by its task id.
 */
package verification.task

data class ProofOfAddressTask(override val id: String) : Task
