package app.auth.state

/** The labels that a sign-in or sign-up screen gives the shared layout. */
interface SignInStringProvider {
    val heading: String
    val subheading: String
    val buttonText: String
    val emailHint: String
    val passwordHint: String
}
