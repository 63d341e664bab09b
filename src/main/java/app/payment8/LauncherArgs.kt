package app.payment8

import androidx.activity.result.ActivityResultLauncher

/**
 * Groups the launch and cancel callbacks with a result launcher and its launch options.
 */
class LauncherArgs(
  val onLaunch: () -> Unit,
  val onCancel: () -> Unit,
  val launcher: ActivityResultLauncher<out Any?>,
  val requestCode: Int?,
  val useSheet: Boolean,
  val productUsage: Set<String>,
)
