/*
 * An abstract base whose constructors fill primary, secondary and tertiary with different kinds of
 * object and record the layout in kind. Only the kind 2 layout supplies the counter and executor
 * that enqueue casts and uses. toString shows result() only for kind 1. Subclasses provide detect,
 * result, start and stop.
 */
package app.vision

import android.graphics.Point
import android.graphics.Rect
import app.algorithm.AlgorithmRegistry
import app.cancellation.CancellationListener
import app.certificate.CertificateTabAdapter
import app.detection.DetectionResult
import app.detector.DetectorListener
import app.detector.DetectorOptions
import app.executor.TaskExecutor
import app.task.DetectionTask
import com.google.android.gms.common.internal.K_2
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

// Several variants share this base; kind tells which one an instance is and what primary, secondary and tertiary hold.
abstract class MlKitDetector {
    /**
     * Set by each constructor: 0 for the two sets, 1 for listener, options and adapter, 2 for
     * either executor form, 3 for a string and package name, 4 for a string, rect and points.
     */
    val kind: Int
    val secondary: Any?
    val tertiary: Any?
    val primary: Any?

    constructor(primary: String?, packageName: String) {
        kind = 3
        this.primary = primary
        secondary = packageName
        tertiary = "navigation"
    }

    @Throws(el.a_2::class)
    abstract fun detect(inputImage: InputImage): Any?

    fun <E> enqueue(executor: Executor, callable: Callable<E>, cancellationToken: CancellationToken): Task<E> {
        // Passes whether the counter in secondary is above zero to K_2.l. This cast, and the one
        // on primary below, throw ClassCastException unless the instance was built with kind 2.
        K_2.l((this.secondary as AtomicInteger).get() > 0)
        // An already canceled token returns a canceled Task at once, and no work is scheduled.
        if (cancellationToken.isCancellationRequested) {
            return Tasks.forCanceled()
        }
        val cancellationTokenSource = CancellationTokenSource()
        // The returned task is bound to a new token source, not the caller's token. The
        // DetectionTask and the CancellationListener each receive that source, the caller's token
        // and the completion source.
        val taskCompletionSource = TaskCompletionSource<E>(cancellationTokenSource.getToken())
        (this.primary as TaskExecutor).schedule(DetectionTask(this, cancellationToken, cancellationTokenSource, callable, taskCompletionSource), CancellationListener(executor, cancellationToken, cancellationTokenSource, taskCompletionSource))
        return taskCompletionSource.task
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 1 shows the class name and result(); every other kind uses Object's
            // default text.
            1 -> (this::class.java).simpleName + ": " + result()
            else -> super.toString()
        }
    }

    constructor() {
        kind = 2
        secondary = AtomicInteger(0)
        tertiary = AtomicBoolean(false)
        // The no-argument form builds its own TaskExecutor; the overload below takes one from the
        // caller, which may be null.
        primary = TaskExecutor(14)
    }

    constructor(primary: String?, rect: Rect?, list: List<*>, tertiary: String?) {
        kind = 4
        this.primary = primary
        // secondary holds a copy of rect, so later changes to the caller's Rect do not reach it.
        secondary = Rect(rect)
        val points = arrayOfNulls<Point>(list.size)
        for (index in 0 until list.size) {
            points[index] = Point(list[index] as Point)
        }
        this.tertiary = tertiary
    }

    constructor(primary: TaskExecutor?) {
        kind = 2
        secondary = AtomicInteger(0)
        tertiary = AtomicBoolean(false)
        this.primary = primary
    }

    constructor(primary: DetectorListener?, secondary: DetectorOptions?, tertiary: CertificateTabAdapter?) {
        kind = 1
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    constructor(set: Set<*>?, secondary: Set<*>?) {
        kind = 0
        tertiary = AlgorithmRegistry(21)
        // A null set throws IllegalArgumentException. The algorithm set is checked before the
        // method set, and each has its own message.
        if (set == null) {
            throw IllegalArgumentException("The supported JWE algorithm set must not be null")
        }
        // primary is a read-only view of set, while secondary keeps the caller's set as it was
        // passed.
        primary = Collections.unmodifiableSet(set)
        if (secondary == null) {
            throw IllegalArgumentException("The supported encryption methods must not be null")
        }
        this.secondary = secondary
    }

    abstract fun result(): DetectionResult

    @Throws(el.a_2::class)
    abstract fun start()

    abstract fun stop()

}
