/*
 * Groups unrelated implementations in one class. The companion holds helpers that build payment
 * confirmation params, open instrumented GET connections, send up to five crash reports and map
 * face-analysis configs to features. Instances implement many interfaces, mostly with immediate
 * futures, constants or empty bodies, so callers get completed results without side effects. The
 * only instance state is variant, and only zza reads it to pick among several static calls. The
 * real work is in three methods: createAdapter chooses a codec adapter by SDK level, get builds a
 * scheduler configuration, and trimStackTrace collapses repeated frame cycles.
 */
package app.feature.review

import android.os.Bundle
import android.util.Log
import app.analytics3.Cancellable
import app.animation.KeyframeSource
import app.animation2.Keyframe
import app.animation3.FetchCertificateContinuation
import app.common.EventSink
import app.common.InstanceFactory
import app.common.ValueSource
import app.compose.view.SytarelRuleSource
import app.crash.CrashReport
import app.crash.EventLogger
import app.crash.ReportsSentCallback
import app.crash.StackTraceTrimmer
import app.event.Priority
import app.feature.common.EnsureFaceExistsInFrame
import app.feature.common.EnsureFaceIsFullyVisible
import app.feature.common.EnsureFaceToCameraRatio
import app.feature.common.FeatureGroup
import app.feature.common.PreventLookingAway
import app.feature.common.PreventMultipleFaces
import app.loader.ErrorWrapper
import app.loader.PathElementFactory
import app.loader.ReflectionHelper
import app.network.ConnectionHolder
import app.runtime.SectionListener
import app.util.CollectionUtils
import app.util3.CurrencyConversion
import attributes.AttributeKey
import camera.control.CaptureConfig
import camera.control.ReadAloudDependencies
import camera.control.ReadFromStoreAction
import camera.control.SessionOptionsBuilder
import camera.futures.FutureUtils
import camera.futures.PaymentProviderAdapter
import camera.support.AuthenticationViewModel
import capture.CaptureSource
import codec.CodecAdapter
import codec.CodecAdapterFactory
import codec.CodecConfiguration
import codec.async.HolderWrapper
import codec.sync.SyncAdapterFactory
import codec.util.Logger
import codec.util.MimeTypeResolver
import codec.util.PlatformInfo
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.FaceExistsInFrameConfig
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.FaceIsFullyVisibleConfig
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.FaceToCameraRatioConfig
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.LookingAwayConfig
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.MultipleFacesConfig
import com.google.android.gms.internal.measurement.zzna
import com.google.android.gms.internal.measurement.zznz
import com.google.android.gms.internal.measurement.zzpj
import com.google.android.gms.internal.measurement.zzpo
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import featureflags.ProcessingRestrictions
import featureflags.ReportFileFilter
import loader.ViewBindingAdapters
import org.json.JSONArray
import payments.ConfirmIntentParams
import payments.PaymentMethodCreateParams
import provider.FeatureProvider
import scheduling.ConfigValue
import scheduling.SchedulerConfig
import scheduling.SchedulerFlag
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.Arrays
import java.util.Collections

class ReviewStore(@JvmField val variant: Int) : FeatureProvider, ReadAloudDependencies, CodecAdapterFactory, SectionListener, ValueSource, FetchCertificateContinuation, InstanceFactory, EventSink, PathElementFactory, KeyframeSource, Cancellable, StackTraceTrimmer, EventLogger {
   companion object {
      @JvmStatic
      fun create(paymentMethodCreateParams: PaymentMethodCreateParams, clientSecret: String): ConfirmIntentParams {
         return ConfirmIntentParams(clientSecret, null, paymentMethodCreateParams, null, null, 26)
      }

      @JvmStatic
      @Throws(IOException::class)
      fun openGetConnection(spec: String): ConnectionHolder {
         // The connection is wrapped by Firebase Performance instrumentation before the cast, so
         // the request is measured. connect() then opens it eagerly, so an IOException from the
         // network surfaces here rather than at the first read.
         val connection: HttpURLConnection = FirebasePerfUrlConnection.instrument(URL(spec).openConnection()) as HttpURLConnection
         connection.setRequestMethod("GET")
         connection.connect()
         return ConnectionHolder(connection, 2)
      }

      @JvmStatic
      fun sendCrashReports() {
         // Returns without reading or sending anything when processing is restricted.
         if (ProcessingRestrictions.isRestricted()) {
            return
         }
         val directory: File? = ViewBindingAdapters.getReportsDirectory()
         // A missing reports directory or a null listing yields an empty array, so an empty
         // crash_reports array is still sent.
         val files: Array<File> = if (directory == null) {
            arrayOf()
         } else {
            directory.listFiles(ReportFileFilter(3)) ?: arrayOf()
         }

         val reports = ArrayList<Any?>(files.size)
         for (file in files) {
            reports.add(CurrencyConversion.parseCrashLogFile(file))
         }

         // Each parsed result is cast to CrashReport, so the parser must return a non-null
         // CrashReport for every file, and only reports passing isValid are kept.
         val validReports = ArrayList<Any?>()
         for (report in reports) {
            if ((report as CrashReport).isValid()) {
               validReports.add(report)
            }
         }

         val sortedReports: List<*> = CollectionUtils.sorted(SytarelRuleSource(20), validReports)
         val crashLogs = JSONArray()
         // At most five reports are sent: with eight valid reports only sortedReports[0] through
         // [4] go into crashLogs, while the callback receives the whole sorted list.
         for (index in 0 until Math.min(sortedReports.size, 5)) {
            crashLogs.put(sortedReports[index])
         }

         ViewBindingAdapters.sendReports("crash_reports", crashLogs, ReportsSentCallback(1, sortedReports))
      }

      @JvmStatic
      fun toFaceViolationFeature(config: SecurityFeatureConfiguration): FeatureGroup {
         val feature: FeatureGroup
         if (config is FaceExistsInFrameConfig) {
            feature = EnsureFaceExistsInFrame(config)
         } else if (config is FaceIsFullyVisibleConfig) {
            feature = EnsureFaceIsFullyVisible(config)
         } else if (config is FaceToCameraRatioConfig) {
            feature = EnsureFaceToCameraRatio(config)
         } else if (config is LookingAwayConfig) {
            feature = PreventLookingAway(config)
         } else {
            // Any configuration outside the five face-analysis types ends here with an
            // IllegalStateException instead of a feature.
            if (config !is MultipleFacesConfig) {
               throw IllegalStateException("Attempting to load a non face analysis security feature as an anti face violation feature.")
            }

            feature = PreventMultipleFaces(config)
         }

         return feature
      }
   }

   override fun clearCaptureConfig() {
   }

   override fun setAuthentication(auth: AuthenticationViewModel) {
   }

   override fun addCaptureConfig(config: CaptureConfig) {
   }

   override fun setFlashMode(mode: Int) {
   }

   override fun cancelFocus() {
   }

   override fun requestCapture(photoId: Int): ListenableFuture<*> {
      // Completes immediately with a new ReadFromStoreAction, without capturing anything.
      return FutureUtils.immediateFuture(ReadFromStoreAction())
   }

   override fun makePathElements(target: Any, elements: ArrayList<Any?>, suppressed: ArrayList<Any?>): Array<Any> {
      // Calls the target's own makePathElements by reflection, declaring a single List parameter
      // and passing elements, then casts the result to Array<Any>.
      return ReflectionHelper.invoke(target, "makePathElements", Array<Any>::class.java, List::class.java, elements) as Array<Any>
   }

   override fun accept(value: Any) {
      // The value must be a Throwable; anything else fails the cast with ClassCastException before
      // anything is dispatched.
      val error = value as Throwable
      CaptureSource.dispatch(ErrorWrapper(error))
   }

   override fun updateDigest(keyBytes: ByteArray, value: Any, digest: MessageDigest) {
   }

   override fun hasChangedAt(progress: Float): Boolean {
      throw IllegalStateException("not implemented")
   }

   override fun onAttached() {
   }

   @Throws(IOException::class)
   override fun createAdapter(configuration: CodecConfiguration): CodecAdapter {
      val sdkInt: Int = PlatformInfo.SDK_INT
      // Both conditions hold only at SDK 31 or above, so only those devices get the asynchronous
      // adapter keyed by the format's track type; SDK 30 and below fall through to the synchronous
      // factory.
      if (sdkInt >= 23 && sdkInt >= 31) {
         val trackType: Int = MimeTypeResolver.getTrackType(configuration.format.sampleMimeType)
         Logger.debug("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type " + PlatformInfo.getTrackTypeString(trackType))
         return HolderWrapper(trackType).createAdapter(configuration)
      }
      return SyncAdapterFactory(7).createAdapter(configuration)
   }

   override fun onEvent(code: Int, payload: Serializable) {
   }

   override fun applyOptions(builder: SessionOptionsBuilder) {
   }

   override fun enableTorch(torch: Boolean): ListenableFuture<*> {
      return PaymentProviderAdapter.completedFuture
   }

   override fun currentKeyframe(): Keyframe {
      throw IllegalStateException("not implemented")
   }

   override fun submitCaptureRequests(requests: ArrayList<Any?>, captureMode: Int, flashType: Int): ListenableFuture<*> {
      return FutureUtils.immediateFuture(Collections.emptyList<Any>())
   }

   override fun isCachedAt(progress: Float): Boolean {
      return false
   }

   override fun get(): Any {
      val clock = AttributeKey(1)
      val configs = HashMap<Priority, ConfigValue>()
      val defaultPriority = Priority.DEFAULT
      val defaultFlags = Collections.emptySet<SchedulerFlag>()
      if (defaultFlags == null) {
         throw NullPointerException("Null flags")
      }
      // Each priority gets a ConfigValue built from two numbers and a flag set: DEFAULT uses 30000
      // and 86400000, HIGHEST uses 1000 and 86400000, and both have no flags.
      configs[defaultPriority] = ConfigValue(30000L, 86400000L, defaultFlags)
      val highestPriority = Priority.HIGHEST
      val highestFlags = Collections.emptySet<SchedulerFlag>()
      if (highestFlags == null) {
         throw NullPointerException("Null flags")
      }
      configs[highestPriority] = ConfigValue(1000L, 86400000L, highestFlags)
      val veryLowPriority = Priority.VERY_LOW
      if (Collections.emptySet<SchedulerFlag>() == null) {
         throw NullPointerException("Null flags")
      }
      val flagArray = arrayOf(SchedulerFlag.DEVICE_IDLE)
      // VERY_LOW is the only priority with a flag, and its set is wrapped unmodifiable so
      // DEVICE_IDLE stays its sole entry.
      val idleFlags = Collections.unmodifiableSet(HashSet(Arrays.asList(*flagArray)))
      if (idleFlags == null) {
         throw NullPointerException("Null flags")
      }
      configs[veryLowPriority] = ConfigValue(86400000L, 86400000L, idleFlags)
      // Exactly three priorities go into the map, so this throws whenever Priority declares more
      // than three values; the keys are enum constants, so duplicates cannot inflate the count.
      if (configs.keys.size < Priority.values().size) {
         throw IllegalStateException("Not all priorities have been configured")
      }
      HashMap<Any, Any>()
      return SchedulerConfig(clock, configs)
   }

   override fun endProgress(): Float {
      // Together with startProgress, this reports a fixed progress range from 0 to 1, while
      // isEmpty returns true and isCachedAt returns false for any progress.
      return 1.0F
   }

   override fun startProgress(): Float {
      return 0.0F
   }

   override fun isEmpty(): Boolean {
      return true
   }

   // Collapses repeated cycles of frames, copying a repeated cycle only while repeatCount is below ten.
   override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
      // Records, for each frame, the index where it last started a step; seeing the same frame
      // again gives the candidate cycle length as the distance between the two indexes.
      val lastIndexes = HashMap<StackTraceElement, Int>()
      // Sized for the worst case, in which no frame is dropped.
      val buffer = arrayOfNulls<StackTraceElement>(elements.size)
      var repeatCount = 1
      var writeIndex = 0
      var index = 0
      while (index < elements.size) {
         val element = elements[index]
         val previousIndex = lastIndexes[element]
         var nextIndex = index
         var isRepeat = false
         if (previousIndex != null) {
            val cycleLength = index - previousIndex
            // The candidate cycle is compared only when a full copy of it fits before the end of
            // the array, which keeps elements[index + offset] in bounds.
            if (index + cycleLength <= elements.size) {
               var offset = 0
               while (offset < cycleLength && elements[previousIndex + offset] == elements[index + offset]) {
                  offset++
               }
               // A full match means elements[previousIndex until index] repeats right after
               // itself; the whole repeat is then stepped over, whether or not it was copied.
               if (offset >= cycleLength) {
                  if (repeatCount < 10) {
                     System.arraycopy(elements, index, buffer, writeIndex, cycleLength)
                     writeIndex += cycleLength
                     repeatCount++
                  }
                  // Example: fifteen identical frames give a cycle length of 1 each time. Copies
                  // happen at indexes 1 to 9 while repeatCount climbs from 1 to 10, then indexes
                  // 10 to 14 are skipped, leaving ten frames.
                  nextIndex = cycleLength - 1 + index
                  isRepeat = true
               }
            }
         }

         // A frame that starts no repeated cycle is copied as it is and resets repeatCount, so a
         // later cycle gets its own allowance of copies.
         if (!isRepeat) {
            buffer[writeIndex] = elements[index]
            writeIndex++
            repeatCount = 1
            nextIndex = index
         }
         lastIndexes[element] = index
         index = nextIndex + 1
      }

      val trimmed = arrayOfNulls<StackTraceElement>(writeIndex)
      System.arraycopy(buffer, 0, trimmed, 0, writeIndex)
      // When nothing was dropped, the original array is returned instead of the copy: for A B A B
      // A B C every repeat is copied, writeIndex reaches 7 and the input array comes back.
      if (writeIndex < elements.size) {
         @Suppress("UNCHECKED_CAST")
         return trimmed as Array<StackTraceElement>
      }
      return elements
   }

   override fun getCaptureConfig(): CaptureConfig? {
      return null
   }

   override fun logEvent(params: Bundle?) {
      // Writes a debug line only when the FirebaseCrashlytics tag is loggable at level 3, which is
      // Log.DEBUG; nothing else happens.
      if (Log.isLoggable("FirebaseCrashlytics", 3)) {
         Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
      }
   }

   override fun resetState() {
   }

   override fun release() {
   }

   override fun zza(): Any {
      // Dispatches on the constructor's variant: the values 18 to 22 each select one static call,
      // and every other value goes to zzpj.zza().
      return when (variant) {
         18 -> zzna.zzaw()
         19 -> zzna.zzq()
         20 -> zzna.zzv()
         21 -> zznz.zzb()
         22 -> zzpo.zzb()
         else -> zzpj.zza()
      }
   }
}
