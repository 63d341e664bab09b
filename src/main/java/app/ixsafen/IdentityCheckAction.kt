package app.ixsafen

/**
 * What the verify identity screen asks of its fragment (in no file; `MultiActionFunction`'s case 0
 * handles it): [Start] runs the identity check with the code's workflow; [Complete] goes on without it, [Retry]
 * readies it again and [Contact] writes to support.
 */
sealed class IdentityCheckAction {
    class Start(val info: IxsafenConfigInfo) : IdentityCheckAction()
    object Complete : IdentityCheckAction()
    object Retry : IdentityCheckAction()
    object Contact : IdentityCheckAction()
}
