// Stand-in for the identity-verification SDK's exit reasons (com.ixsafen.android.sdk.capture), which
// no registry here serves: why a user left a verification run.
package com.ixsafen.android.sdk.capture

enum class ExitCode { USER_LEFT_ACTIVITY }
