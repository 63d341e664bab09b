package app.section.start

import android.os.CountDownTimer

/**
 * The section start's countdown: a [CountDownTimer] that hands each tick and its end to the callbacks
 * set on it.
 */
internal class FetchCertificateContinuation(
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    var onTick: ((Long) -> Unit)? = null
    var onFinish: (() -> Unit)? = null

    override fun onTick(millisUntilFinished: Long) {
        onTick?.invoke(millisUntilFinished)
    }

    override fun onFinish() {
        onFinish?.invoke()
    }
}
