/*
 * A verify state carrying config details, whose toString prints Verify(...).
 */
package app.ixsafen

data class IxsafenVerify(
    val ixsafenConfigInfoDetails: IxsafenConfigInfo,
): VerifyState() {

    override fun toString(): String = "Verify(ixsafenConfigInfoDetails=$ixsafenConfigInfoDetails)"
}
