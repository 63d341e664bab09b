/*
 * Packs many zero-argument callbacks into one Function0: invoke switches on kind, casts target to
 * the type that branch expects and runs it, so a mismatched kind and target fails with a
 * ClassCastException. Most branches only fetch a ViewModelStoreOwner from a provider, while others
 * flip a toggle, group, measure or resume runtime state, or read values. The largest branch builds
 * class-path roots by reading each jar's ZIP end record, an optional zip64 record and the central
 * directory. Kinds 0 to 28 each have a branch, and every other value falls through to
 * dataStoreAccess.
 */
package app.defaults

import android.view.ViewGroup

import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.lifecycle.ViewModelStoreOwner

import app.archive.DirectoryEnd
import app.compose.root.ComposeRootView
import app.datastore.DataStoreHolder
import app.datastore.access.DataStoreAccess
import app.files.FileUriResolver
import app.geometry.Size2
import app.holders.ValueHolder
import app.io.BufferFactory
import app.io.ZipArchive
import app.io.classpath.ArchiveEntry
import app.io.classpath.ClassPathSpec
import app.io.classpath.ZipFiles
import app.links.ExternalLinkOpener
import emailsignup.DependencyLookup
import app.metrics.MetricsRegistry
import app.metrics.model.LongMetric
import app.metrics.model.TimedMetric
import app.paths.PathResolver
import app.feature.list.PaymentFragmentArgsProvider
import app.feature.list.PaymentFragmentOwner
import app.feature.list.PaymentProviderArgsSupplier
import app.paywall.TordaRiaViewModelProvider
import app.runtime.CompositionScheduler
import app.runtime.RecomposerState
import app.runtime.ScanState
import app.runtime.ScanStateKey
import app.runtime.ScanStateList
import app.scopes.ScopeIds
import app.scopes.handle.ScopeHandle
import app.scopes.registry.ScopeTable
import app.quaravo.listeners.ScoreDisplayLazyProvider
import selbezo.SelbeZoProvider
import app.section.start.SectionStartArgumentsProvider
import app.section.start.SectionStartLazyProvider
import velrilia.VelriLiaHostSupplier
import app.sheets.SheetStateHolder
import app.signin.email.EmailSignInServiceProvider
import app.sizing.SizeTracker
import app.snapshots.GlobalSnapshotState
import app.snapshots.SnapshotRegistry
import app.toggle.ToggleState

import com.valviren.features.authentication.auth.email.forgotpassword.ForgotPasswordDialogFragment

import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections

import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CancellationException

import org.json.JSONObject
import org.koin.android.scope.ScopeService

/**
 * Both fields are fixed at construction, so an instance always runs the same branch on the same
 * target.
 */
class DispatchFunction0(
    val target: Any,
    val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * kind is not checked against target's type before the cast inside the chosen branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> forgotPasswordFragment()
        1 -> parentOwner()
        2 -> screenSharingOwner()
        3 -> classPathRoots()
        4 -> toggle()
        5 -> emailSignInOwner()
        6 -> sectionStartOwner()
        7 -> sectionStartArgumentsOwner()
        8 -> sectionStartLazyOwner()
        9 -> sheetThreshold()
        10 -> dependencyLookupOwner()
        11 -> velriLiaHostOwner()
        12 -> velriLiaHostLazyOwner()
        13 -> paymentFragmentOwner()
        14 -> paymentFragmentArgsOwner()
        15 -> paymentFragmentLazyOwner()
        16 -> paymentProviderOwner()
        17 -> paymentProviderArgsOwner()
        18 -> sizedResult()
        19 -> groupScanStates()
        20 -> resumeFrameAwaiter()
        21 -> timestamp()
        22 -> refreshComposeView()
        23 -> paywallOwner()
        24 -> paywallLazyOwner()
        25 -> scoreDisplayOwner()
        26 -> heldValue()
        27 -> scopeOrCreate()
        28 -> latestMetricTime()
        else -> dataStoreAccess()
    }

    /**
     * Hands back target itself, only checked to be a ForgotPasswordDialogFragment.
     */
    private fun forgotPasswordFragment(): ForgotPasswordDialogFragment = target as ForgotPasswordDialogFragment

    /**
     * Target here is another DispatchFunction0, whose invoke result must be a ViewModelStoreOwner,
     * so the inner instance has to be built with an owner-returning kind.
     */
    private fun parentOwner(): ViewModelStoreOwner = (target as DispatchFunction0).invoke() as ViewModelStoreOwner

    private fun screenSharingOwner(): ViewModelStoreOwner = (target as SelbeZoProvider).invoke() as ViewModelStoreOwner

    /**
     * Returns a list of pairs, each a file system or archive paired with the root path to browse
     * in it; a jar that cannot be parsed as a zip makes the whole call throw IOException.
     */
    private fun classPathRoots(): Any? {
        val classPathSpec = target as ClassPathSpec
        val classLoader = classPathSpec.classLoader

        // Resources under the empty name are class-path roots; those not using the file protocol
        // are dropped here, and jars are found by the manifest pass below.
        val plainPairs = Collections.list(classLoader.getResources("")).mapNotNull {
            if (it.protocol != "file") null
            else Pair(classPathSpec.fileSystem, PathResolver.toPath(File(it.toURI())))
        }

        val jarPairs = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull {
            val path = it.toString()
            // Only URLs of the form jar:file:...!entry are read as jars; others are skipped.
            if (!path.startsWith("jar:file:")) return@mapNotNull null
            val jarIndex = path.indexOf("!")
            if (jarIndex == -1) return@mapNotNull null
            // substring(4, jarIndex) drops the leading jar: and everything from the bang on, so
            // jar:file:/x/a.jar!/META-INF/MANIFEST.MF yields file:/x/a.jar.
            val jarPath = PathResolver.toPath(File(URI.create(path.substring(4, jarIndex))))
            val fileSystem = classPathSpec.fileSystem
            // The jar stays open only while its index is built; use closes it afterwards, also
            // when parsing throws.
            val archive = fileSystem
                .openReadOnly(jarPath)
                .use { jarFile ->
                    // Scan backwards for the end of central directory record.
                    var scanOffset = jarFile.size() - 22
                    if (scanOffset < 0L) {
                        throw IOException("not a zip: size=" + jarFile.size())
                    }
                    // scanOffset starts at the last place a 22-byte end record fits, and the scan
                    // goes back at most 65536 bytes more, clamped at 0; a 100-byte file is scanned
                    // from offset 78 down to 0.
                    val stopOffset = Math.max(scanOffset - 65536L, 0L)
                    var endSource = BufferFactory.buffer(jarFile.sourceAt(scanOffset))
                    while (true) {
                        // Each candidate offset gets a fresh buffered source, which is closed
                        // before a read failure is rethrown or before moving one byte back, so no
                        // source outlives its check.
                        val found = try {
                            endSource.readIntLe() == 101010256
                        } catch (e: Throwable) {
                            endSource.close()
                            throw e
                        }
                        if (found) break
                        endSource.close()
                        scanOffset -= 1L
                        if (scanOffset < stopOffset) {
                            throw IOException("not a zip: end of central directory signature not found")
                        }
                        endSource = BufferFactory.buffer(jarFile.sourceAt(scanOffset))
                    }

                    val commentLength: Int
                    var record: DirectoryEnd
                    try {
                        // The 16-bit fields are read as shorts and masked with 0xffff so they stay
                        // unsigned; a stored short of -1 becomes 65535.
                        val diskNumber = endSource.readShortLe().toInt() and 0xffff
                        val centralDirectoryDisk = endSource.readShortLe().toInt() and 0xffff
                        val entryCount = (endSource.readShortLe().toInt() and 0xffff).toLong()
                        val totalEntryCount = (endSource.readShortLe().toInt() and 0xffff).toLong()
                        // Differing per-disk and total counts, or a nonzero disk number, mean a
                        // multi-disk archive, which is rejected.
                        if (entryCount != totalEntryCount || diskNumber != 0 || centralDirectoryDisk != 0) {
                            throw IOException("unsupported zip: spanned")
                        }
                        // The 4 skipped bytes lie between the entry counts and the central
                        // directory offset and are not used.
                        endSource.skip(4L)
                        // Masking with 0xffffffffL keeps the 32-bit offset unsigned, so large
                        // offsets do not turn negative.
                        val centralDirectoryOffset = endSource.readIntLe().toLong() and 0xffffffffL
                        commentLength = endSource.readShortLe().toInt() and 0xffff
                        record = DirectoryEnd(entryCount, commentLength, centralDirectoryOffset)
                        // The comment is read only to move past it; its text is discarded.
                        endSource.readUtf8(commentLength)
                    } catch (e: Throwable) {
                        endSource.close()
                        throw e
                    }
                    endSource.close()

                    // A zip64 locator, when present, sits right before the end record.
                    val zip64LocatorOffset = scanOffset - 20
                    if (zip64LocatorOffset > 0L) {
                        BufferFactory.buffer(jarFile.sourceAt(zip64LocatorOffset)).use { locator ->
                            if (locator.readIntLe() == 117853008) {
                                val zip64Disk = locator.readIntLe()
                                val zip64EndOffset = locator.readLongLe()
                                // After the signature come the disk of the zip64 end record, that
                                // record's offset and the total disk count; anything but a single
                                // disk numbered 0 is rejected as spanned.
                                if (locator.readIntLe() != 1 || zip64Disk != 0) {
                                    throw IOException("unsupported zip: spanned")
                                }
                                BufferFactory.buffer(jarFile.sourceAt(zip64EndOffset)).use { zip64End ->
                                    val signature = zip64End.readIntLe()
                                    if (signature != 101075792) {
                                        throw IOException(
                                            "bad zip: expected " + ZipFiles.toHex(101075792) +
                                                " but was " + ZipFiles.toHex(signature)
                                        )
                                    }
                                    // The 12 bytes skipped here precede the disk numbers, and the
                                    // 8 skipped below lie between the entry counts and the central
                                    // directory offset.
                                    zip64End.skip(12L)
                                    val diskNumber = zip64End.readIntLe()
                                    val centralDirectoryDisk = zip64End.readIntLe()
                                    val entryCount = zip64End.readLongLe()
                                    if (entryCount != zip64End.readLongLe() || diskNumber != 0 || centralDirectoryDisk != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    zip64End.skip(8L)
                                    val centralDirectoryOffset = zip64End.readLongLe()
                                    // The zip64 values replace the classic record's count and
                                    // offset, while the classic comment length is kept.
                                    record = DirectoryEnd(entryCount, commentLength, centralDirectoryOffset)
                                }
                            }
                        }
                    }

                    val centralDirectoryOffset = record.centralDirectoryOffset
                    val entries = ArrayList<ArchiveEntry>()
                    BufferFactory.buffer(jarFile.sourceAt(centralDirectoryOffset)).use { centralDirectory ->
                        val entryCount = record.entryCount
                        // Entries are read one after another from a single source starting at the
                        // central directory. Each local header offset must lie before that
                        // directory, and only entries FileUriResolver accepts go into the index.
                        for (index in 0L until entryCount) {
                            val entry = ZipFiles.readEntry(centralDirectory)
                            if (entry.offset >= centralDirectoryOffset) {
                                throw IOException("bad zip: local file header offset >= central directory offset")
                            }
                            if (FileUriResolver.isApplicableFile(entry.path)) {
                                entries.add(entry)
                            }
                        }
                    }
                    ZipArchive(jarPath, fileSystem, ZipFiles.buildIndex(entries))
                }
            // Every jar is browsed from ClassPathSpec.ROOT, while directories are paired with the
            // shared file system and their own path.
            Pair(archive, ClassPathSpec.ROOT)
        }

        // Directory roots come before jar roots in the returned list.
        return plainPairs + jarPairs
    }

    private fun toggle() {
        val state = target as ToggleState
        // The current value must be a non-null Boolean or the cast throws; this branch returns
        // Unit.
        val newValue = !(state.toggled.value as Boolean)
        state.toggled.value = newValue
    }

    private fun emailSignInOwner(): ViewModelStoreOwner = (target as EmailSignInServiceProvider).invoke() as ViewModelStoreOwner

    private fun sectionStartOwner(): ViewModelStoreOwner = (target as SectionStartLazyProvider).invoke() as ViewModelStoreOwner

    private fun sectionStartArgumentsOwner(): ViewModelStoreOwner = (target as SectionStartArgumentsProvider).invoke() as ViewModelStoreOwner

    private fun sectionStartLazyOwner(): ViewModelStoreOwner = (target as SectionStartLazyProvider).invoke() as ViewModelStoreOwner

    /**
     * Fails with IllegalArgumentException until a density is attached to the sheet state;
     * otherwise returns that density's toPixels result for 125.
     */
    private fun sheetThreshold(): Any? {
        val density = (target as SheetStateHolder).density
            ?: throw IllegalArgumentException("SheetState did not have a density attached. Are you using SheetState with BottomSheetScaffold or ModalBottomSheet component?")
        return density.toPixels(125)
    }

    private fun dependencyLookupOwner(): ViewModelStoreOwner = (target as DependencyLookup).invoke() as ViewModelStoreOwner

    private fun velriLiaHostOwner(): ViewModelStoreOwner = (target as VelriLiaHostSupplier).invoke() as ViewModelStoreOwner

    private fun velriLiaHostLazyOwner(): ViewModelStoreOwner = (target as VelriLiaHostSupplier).invoke() as ViewModelStoreOwner

    private fun paymentFragmentOwner(): ViewModelStoreOwner = PaymentFragmentOwner(target as PaymentFragmentArgsProvider)()

    private fun paymentFragmentArgsOwner(): ViewModelStoreOwner = PaymentFragmentOwner(target as PaymentFragmentArgsProvider)()

    private fun paymentFragmentLazyOwner(): ViewModelStoreOwner = PaymentFragmentOwner(target as PaymentFragmentArgsProvider)()

    private fun paymentProviderOwner(): ViewModelStoreOwner = (target as PaymentProviderArgsSupplier).invoke() as ViewModelStoreOwner

    private fun paymentProviderArgsOwner(): ViewModelStoreOwner = (target as PaymentProviderArgsSupplier).invoke() as ViewModelStoreOwner

    private fun sizedResult(): Any? {
        val tracker = target as SizeTracker
        // The consumer runs only for a specified, non-empty size and receives the packed value; an
        // unspecified or empty size gives null.
        if ((tracker.sizeState.value as Size2).packedValue != Size2.UNSPECIFIED) {
            val sizeState = tracker.sizeState
            if (!Size2.isEmpty((sizeState.value as Size2).packedValue)) {
                val packedSize = (sizeState.value as Size2).packedValue
                return tracker.sizeConsumer.forSize(packedSize)
            }
        }
        return null
    }

    /**
     * Groups states by id, or by id plus payload when a payload is set; each group is a
     * LinkedHashSet, keeping list order and holding equal states once. States A(1, null), B(1, a),
     * C(1, null) give key 1 with A and C, and a ScanStateKey holding B.
     */
    private fun groupScanStates(): Any? {
        val map = HashMap<Any, LinkedHashSet<ScanState>>()
        val list = target as ScanStateList
        val size = list.items.size
        for (i in 0 until size) {
            val scanState = list.items[i] as ScanState
            val key: Any = if (scanState.payload != null) ScanStateKey(scanState.id, scanState.payload) else scanState.id
            var states = map[key]
            if (states == null) {
                states = LinkedHashSet()
                map[key] = states
            }
            states.add(scanState)
        }
        return map
    }

    /**
     * The awaiter is taken under stateLock even when the state is ShuttingDown or earlier, in
     * which case a CancellationException carrying closeCause is thrown and it is never resumed.
     * Otherwise resume runs after the lock is released, and nothing happens when no awaiter was
     * waiting.
     */
    private fun resumeFrameAwaiter() {
        val scheduler = target as CompositionScheduler
        val continuation = synchronized(scheduler.stateLock) {
            val awaiter = scheduler.takeFrameAwaiter()
            if ((scheduler.state.value as RecomposerState).compareTo(RecomposerState.ShuttingDown) <= 0) {
                throw CancellationException("Recomposer shutdown; frame clock awaiter will never resume", scheduler.closeCause)
            }
            awaiter
        }
        continuation?.resume(Unit)
    }

    /**
     * Returns -1 when the object has no timestamp or its value cannot be read as a number.
     */
    private fun timestamp(): Long = (target as JSONObject).optLong("timestamp", -1L)

    /**
     * The adapter's first child must be a ComposeView; that view's own first child is used only
     * when it is a ComposeRootView. Pending changes are checked under SnapshotRegistry.lock, but
     * notifyPendingChanges runs only after the lock is released and only when modified objects
     * exist.
     */
    private fun refreshComposeView() {
        val adapter: ViewGroup = target as ComposeViewAdapter
        var hasPendingChanges = false
        val content = adapter.getChildAt(0) as ComposeView
        val rootView = content.getChildAt(0) as? ComposeRootView
        if (rootView != null) {
            AndroidComposeView.j((rootView as AndroidComposeView).root)
        }
        synchronized(SnapshotRegistry.lock) {
            val modified = (SnapshotRegistry.currentGlobal.get() as GlobalSnapshotState).modifiedObjects
            if (modified != null && modified.isNotEmpty()) {
                hasPendingChanges = true
            }
        }
        if (hasPendingChanges) {
            SnapshotRegistry.notifyPendingChanges()
        }
    }

    private fun paywallOwner(): ViewModelStoreOwner = (target as TordaRiaViewModelProvider).invoke() as ViewModelStoreOwner

    private fun paywallLazyOwner(): ViewModelStoreOwner = (target as TordaRiaViewModelProvider).invoke() as ViewModelStoreOwner

    private fun scoreDisplayOwner(): ViewModelStoreOwner = (target as ScoreDisplayLazyProvider).invoke() as ViewModelStoreOwner

    private fun heldValue(): Any? {
        val holder = target as ValueHolder
        return holder.heldValue
    }

    /**
     * A scope already registered under this service's id is returned; otherwise one is created
     * with that id, the service's qualifier and the service itself.
     */
    private fun scopeOrCreate(): Any? {
        val scopeService = target as ScopeService
        val koin = ExternalLinkOpener.koinFor(scopeService)
        val scopeId = ScopeIds.scopeIdOf(scopeService)
        val registry = koin.scopeRegistry as ScopeTable
        val scope = registry.scopes.get(scopeId) as ScopeHandle?
        return scope ?: koin.createScope(
            ScopeIds.scopeIdOf(scopeService),
            ScopeIds.scopeQualifierOf(scopeService),
            scopeService,
        )
    }

    /**
     * Takes the largest latestValue across the four long-metric maps and the largest timed-metric
     * timestamp, counting an empty side as 0. Counters peaking at 5 and a newest timestamp of 12
     * give 12; with no metrics at all the result is 0.
     */
    private fun latestMetricTime(): Long {
        val registry = target as MetricsRegistry
        val maxLongCounter = (registry.counters.values + registry.gauges.values + registry.totals.values + registry.extras.values)
            .maxOfOrNull { (it as LongMetric).latestValue() }
        val latestCounter = maxLongCounter ?: 0L
        val maxEventTimestamp = registry.timedMetrics.values
            .maxOfOrNull { (it as TimedMetric).timestamp() }
        return Math.max(latestCounter, maxEventTimestamp ?: 0L)
    }

    /**
     * Default branch for every kind not matched above; each call wraps the holder in a new
     * DataStoreAccess.
     */
    private fun dataStoreAccess(): DataStoreAccess {
        val holder = target as DataStoreHolder
        return DataStoreAccess(holder)
    }
}
