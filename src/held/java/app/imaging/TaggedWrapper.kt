/*
 * Wraps one untyped target object together with an integer kind, and each interface method casts
 * target to the type it needs and delegates to it. The constructors pick the pair. Kind 12 wraps a
 * ContentInfo, kind 22 an API request and kind 23 the app's manifest meta-data. The int-only
 * constructor fills target through initialTarget. A method called on a wrapper whose target has
 * another type fails at the cast. Among instance methods, only toString, onSuccess and onFailure
 * branch on kind. The larger methods cover an image memory-cache lookup with size checks, a
 * recursive feature-combination search, animation loading through a temporary cache file, and EC
 * public key building from JWK data.
 */
package app.imaging

import accessibility.ViewCommand
import acs.AcsData
import activityresult.ResultLauncher
import android.content.ClipData
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.ContentInfo
import android.view.View
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.camera.core.ImageCaptureException
import animation.values.AnimatableValue
import animation.KeyframeAnimation
import animation.TypedKeyframeAnimation
import animation.ValueKeyframeAnimation
import audio.AudioSource
import bitmaps.BitmapConfigs
import blocking.BlockingTask
import capturedimage.CapturedImage
import captureoutput.CaptureOutput
import capturesender.CaptureResultSender
import classorigin.OriginKind
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.base.zac
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.common.util.concurrent.ListenableFuture
import com.ixsafen.android.sdk.capture.internal.navigation.IxsafenNavigation
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import common.FeatureQuery
import common.SizeMath
import composition.CompositionLoader
import composition.LoadResult
import config.Config
import config.ConfigDefaults
import config.Option
import config.OptionPriority
import config.ReadableConfig
import config.SupportChecker
import configquery.OptionQuery
import connections.ConnectionsLauncher
import connections.DeferredConfiguration
import connections.LaunchConfiguration
import contentinfo.ContentInfoCompatImpl
import datasource.DataSource
import dependencies.DependencyProvider
import descriptors.ClassDescriptor
import errorreporting.ErrorReporter
import featurecombo.FeatureCombination
import futures.AsyncFunction
import futures.FutureCallback
import futures.Futures
import gifheader.HeaderParser
import gmsapi.ApiClient
import gmsapi.ApiClientImpl
import gmsapi.ApiRequest
import gmsapi.ApiService
import gmsapi.TaskResultCallback
import inject.Provider
import intercept.InterceptorChain
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.interfaces.ECPublicKey
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import java.security.spec.InvalidKeySpecException
import java.text.ParseException
import java.util.ArrayDeque
import java.util.WeakHashMap
import java.util.zip.ZipInputStream
import javapackages.JavaPackageFragment
import jose.JoseException
import jsonparse.JsonParser
import jwk.EcJwk
import app.animation2.Keyframe
import keying.Keyer
import kotlin.math.abs
import loader.EventListener
import loader.ImageLoaderImpl
import logging.CameraLog
import lookup.LookupLocation
import lottielog.Logger
import mapping.MappingFunction
import memory.CacheKey
import memory.CachedValue
import memory.MemoryCacheImpl
import memory.WeakEntry
import menu.MenuBuilder
import menu.MenuPresenterCallback
import menu.SubMenuBuilder
import org.json.JSONObject
import packagefragments.PackageFragmentProvider
import pending.PendingTask
import quirks.DeviceQuirks
import reflectjava.JavaClassImpl
import request.ImageRequest
import request.Options
import request.SuccessResult
import requestutil.RequestUtils
import resolution.ResolutionResult
import resolution.Supported
import resolution.Unsupported
import app.display.PixelDimension
import sizing.Scale
import sizing.Size
import stream.Emitter
import stream.EmitterSource
import stream.EmitterSubscriber
import typeinfo.TypeProvider
import weakcache.WeakMemoryCache

/**
 * target is a var, so the wrapped object can be replaced after construction; kind is fixed and
 * only selects behaviour in toString, onSuccess and onFailure.
 */
class TaggedWrapper(@JvmField var target: Any?, @JvmField val kind: Int) :
  EmitterSource,
  ReadableConfig,
  ContentInfoCompatImpl,
  FutureCallback<Void?>,
  Provider<Any>,
  ViewCommand,
  AnimatableValue,
  ConnectionsLauncher,
  AsyncFunction<Any?, Any?>,
  RemoteCall<Any, Any>,
  MenuPresenterCallback,
  TypeProvider {

  /**
   * The flag is ignored and target starts as null, so every method that casts target throws until
   * target is assigned.
   */
  constructor(kind: Int, flag: Boolean) : this(null, kind)

  /**
   * The client is not kept; only the request is stored, as kind 22, for accept to read.
   */
  constructor(client: ApiClient, request: ApiRequest) : this(request, 22)

  /**
   * The extra argument is discarded; only target and kind are stored.
   */
  constructor(target: Any?, extra: Any?, kind: Int) : this(target, kind)

  /**
   * Reads the manifest meta-data once, at construction; later calls to getSessionsEnabled see that
   * snapshot.
   */
  constructor(context: Context) : this(readMetaData(context), 23)

  /**
   * Lets initialTarget choose the starting container or quirk for the given kind.
   */
  constructor(kind: Int) : this(initialTarget(kind), kind)

  constructor(info: ContentInfo) : this(info, 12)

  override fun toString(): String {
    // Only kind 12 prints the wrapped ContentInfo; every other kind falls back to the default
    // identity text.
    return when (kind) {
      12 -> "ContentInfoCompat{${target as ContentInfo}}"
      else -> super.toString()
    }
  }

  override fun getContentFlags(): Int {
    return (target as ContentInfo).flags
  }

  override fun getContentInfo(): ContentInfo {
    return target as ContentInfo
  }

  override fun getContentSource(): Int {
    return (target as ContentInfo).source
  }

  /**
   * Builds a new navigation object on each call, from the schedulers provider that the wrapped
   * dependency provider yields.
   */
  override fun get(): Any {
    val provider = (target as DependencyProvider).get() as SchedulersProvider
    return IxsafenNavigation(provider)
  }

  fun getSessionsEnabled(): Boolean? {
    val bundle = target as Bundle
    // Returns a tri-state: null when the key is absent, so callers can tell an unset flag from an
    // explicit false.
    return if (bundle.containsKey("firebase_sessions_enabled")) {
      bundle.getBoolean("firebase_sessions_enabled")
    } else {
      null
    }
  }

  override fun getDelegate(): Config {
    return target as Config
  }

  override fun getKeyframes(): List<*> {
    return target as ArrayList<*>
  }

  override fun getClip(): ClipData {
    return (target as ContentInfo).clip
  }

  override fun getJavaType(): Type {
    return target as Type
  }

  /**
   * Synchronized on this wrapper, so concurrent recycles do not interleave on the deque. The
   * parser's data and header are cleared before pooling, so a pooled entry keeps no reference to
   * the last input it parsed.
   */
  @Synchronized
  fun recycleEntry(entry: HeaderParser) {
    entry.apply {
      rawData = null
      header = null
    }
    (target as ArrayDeque<Any?>).offer(entry)
  }

  override fun isPlaceholder(): Boolean {
    val list = target as ArrayList<*>
    // The size check runs first, so an empty list returns false instead of indexing past the end.
    // Two hold keyframes also give false.
    return list.size == 1 && (list[0] as Keyframe).isHold()
  }

  override fun dismissOnSwipe(view: View): Boolean {
    val behavior = target as SwipeDismissBehavior<*>
    // Nothing moves when the behaviour refuses this view; the false result tells the caller no
    // dismissal happened.
    if (!behavior.canSwipeDismissView(view)) {
      return false
    } else {
      // Layout direction 1 is the platform's right-to-left value.
      val isRtl = (view.layoutDirection == 1)
      val direction = behavior.swipeDirection
      // The view slides one full width to the left only for start-to-end in RTL or end-to-start in
      // LTR. For example, a 300-pixel view in LTR with end-to-start moves by -300. Every other
      // direction moves it +300.
      val shouldSwap =
        (direction == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl) || (direction == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtl)
      view.offsetLeftAndRight(if (shouldSwap) -view.width else view.width)
      // The view is made invisible before the listener is told, so the listener sees it already
      // dismissed.
      view.alpha = 0.0f
      behavior.listener?.onDismiss(view)
      return true
    }
  }

  override fun retrieveOption(option: Option): Any? {
    // The defaults receive this wrapper itself as the config to read from, not the wrapped
    // delegate.
    return ConfigDefaults.retrieveOption(this, option)
  }

  override fun retrieveOptionWithPriority(option: Option, priority: OptionPriority): Any? {
    return ConfigDefaults.retrieveOptionWithPriority(this, option, priority)
  }

  override fun retrieveOptionOrDefault(option: Option, defaultValue: Any?): Any? {
    return ConfigDefaults.retrieveOptionOrDefault(this, option, defaultValue)
  }

  override fun closeSession() {
    (target as ResultLauncher).unregister()
  }

  override fun listOptions(): Set<*> {
    return ConfigDefaults.listOptions(this)
  }

  override fun rejectDeferredSetup(
    publishableKey: String,
    stripeAccountId: String?,
    configuration: DeferredConfiguration?,
    elementsSessionId: String,
    customerId: String?,
  ) {
    TODO("Instant Debits do not support deferred payments yet")
  }

  override fun rejectDeferredPayment(
    publishableKey: String,
    stripeAccountId: String?,
    configuration: DeferredConfiguration?,
    elementsSessionId: String,
    customerId: String?,
    amount: Int?,
    currency: String?,
  ) {
    TODO("Instant Debits do not support deferred payments yet")
  }

  /**
   * Kind 7 ignores failures. Other kinds only log, tagging the message with the audio source's
   * hashCode in hex.
   */
  override fun onFailure(error: Throwable) {
    when (kind) {
      7 -> {}
      else -> CameraLog.debug(
        "Recorder",
        String.format(
          "An error occurred while attempting to release audio source: 0x%x",
          (target as AudioSource).hashCode()
        )
      )
    }
  }

  override fun onSuccess(result: Void?) {
    when (kind) {
      // For kind 7, success of the watched future triggers the pending task.
      7 -> (target as PendingTask).run()
      else -> CameraLog.debug(
        "Recorder",
        String.format("Released audio source successfully: 0x%x", (target as AudioSource).hashCode())
      )
    }
  }

  private fun discardError(error: Throwable) {}

  override fun createSubscriber(emitter: Emitter): Any {
    val subscriber = EmitterSubscriber(emitter)
    // Registers the cancellation with the emitter before handing back the subscriber, so a cancel
    // arriving early already has a handler.
    emitter.setCancellation(TaggedHandler(subscriber, 4))
    return subscriber
  }

  fun parseAcsData(json: JSONObject): AcsData {
    // Wraps parsing and both key conversions, so a failure at any step is caught here.
    val result = runCatching {
      val parsed = JsonParser.parse(-1, json.toString())
      val map = parsed.toMap()
      AcsData(
        map["acsURL"].toString(),
        toEcPublicKey(map["acsEphemPubKey"]),
        toEcPublicKey(map["sdkEphemPubKey"])
      )
    }
    val error = result.exceptionOrNull()
    // Any failure is reported with the raw JSON attached. getOrThrow then rethrows the original
    // exception, not the reported wrapper.
    if (error != null) {
      (target as ErrorReporter).reportError(IllegalArgumentException("Failed to parse ACS data: $json", error))
    }
    return result.getOrThrow()
  }

  override fun createAnimation(): KeyframeAnimation {
    val keyframes = target as ArrayList<Keyframe>
    return when {
      keyframes[0].isHold() -> TypedKeyframeAnimation(1, keyframes)
      else -> ValueKeyframeAnimation(keyframes)
    }
  }

  @Throws(IOException::class)
  fun parseLottieAnimation(
    context: Context,
    url: String,
    inputStream: InputStream,
    contentType: String?,
    cacheKey: String?,
  ): LoadResult {
    // A missing content type counts as JSON unless the URL says otherwise.
    val type = contentType ?: "application/json"
    val cache = target as TaggedHandler
    val format: FileFormat
    val result: LoadResult
    // ZIP is chosen when the content type names any zip type, or when the URL path before its
    // query ends in ".lottie". For example, "a/anim.lottie?v=2" is cut at "?" to "a/anim.lottie"
    // and loads as ZIP.
    if (!type.contains("application/zip") && !type.contains("application/x-zip") &&
      !type.contains("application/x-zip-compressed") && !url.split("?")[0].endsWith(".lottie")
    ) {
      Logger.debug()
      format = FileFormat.JSON
      // With a cache key, the stream is first copied to a temporary cache file and parsed from
      // that file. Without one, it is parsed straight from the stream with no cache key.
      result = if (cacheKey != null) {
        val file = cache.writeTempCacheFile(url, inputStream, format)
        CompositionLoader.fromJsonStream(FileInputStream(file.absolutePath), url)
      } else {
        CompositionLoader.fromJsonStream(inputStream, null)
      }
    } else {
      Logger.debug()
      format = FileFormat.ZIP
      result = if (cacheKey != null) {
        val file = cache.writeTempCacheFile(url, inputStream, format)
        CompositionLoader.fromZipStream(context, ZipInputStream(FileInputStream(file)), url)
      } else {
        CompositionLoader.fromZipStream(context, ZipInputStream(inputStream), null)
      }
    }
    // Move the temporary cache file to its final name once the composition loaded
    if (cacheKey != null && result.value != null) {
      // The temp path is rebuilt from url and format rather than taken from the file written
      // above, so both must name the same file.
      val tempName = TaggedHandler.filenameForUrl(url, format, true)
      val tempFile = File(cache.getParentDir(), tempName)
      // Dropping ".temp" from the full path gives the final cache name beside the temp file.
      val finalFile = File(tempFile.absolutePath.replace(".temp", ""))
      val renamed = tempFile.renameTo(finalFile)
      Logger.debug()
      // A failed rename is only logged; the loaded result is still returned.
      if (!renamed) {
        Logger.warning("Unable to rename cache file ${tempFile.absolutePath} to ${finalFile.absolutePath}.")
      }
    }
    return result
  }

  suspend fun onError(exception: ImageCaptureException): Result<Unit> {
    // map discards whatever send returns, leaving a Unit success, or the failure that send itself
    // produced.
    return (target as CaptureResultSender).send(Result.failure<CapturedImage>(exception)).map { }
  }

  suspend fun onImageSaved(output: CaptureOutput): Result<Unit> {
    // The two halves of the capture output become the captured image before it is sent as a
    // success.
    val image = CapturedImage(output.first, output.second)
    return (target as CaptureResultSender).send(Result.success(image)).map { }
  }

  override fun presentForPayment(
    publishableKey: String,
    stripeAccountId: String?,
    clientSecret: String?,
    configuration: LaunchConfiguration?,
  ) {
    val args = PaymentLaunchArgs(publishableKey, stripeAccountId, clientSecret, configuration, true)
    (target as ResultLauncher).launch(args, null)
  }

  override fun presentForSetup(
    publishableKey: String,
    stripeAccountId: String?,
    clientSecret: String?,
    configuration: LaunchConfiguration?,
  ) {
    val args = SetupLaunchArgs(publishableKey, stripeAccountId, clientSecret, configuration, true)
    (target as ResultLauncher).launch(args, null)
  }

  /**
   * Writes the callback, the request and a null entry into the service's parcel in that order,
   * then passes the parcel to the service with code 2. The task source completes only through the
   * callback.
   */
  override fun accept(client: Any, source: TaskCompletionSource<Any>) {
    val apiClient = client as ApiClientImpl
    val callback = TaskResultCallback(source, 1)
    val service = apiClient.service as ApiService
    val request = target as ApiRequest
    val parcel = service.zaa()
    zac.zad(parcel, callback)
    zac.zac(parcel, request)
    zac.zad(parcel, null)
    service.zac(2, parcel)
  }

  override fun apply(input: Any?): ListenableFuture<Any?> {
    // The mapping runs synchronously on the caller's thread. An exception it throws reaches the
    // caller directly instead of becoming a failed future.
    return Futures.immediateFuture((target as MappingFunction).apply(input))
  }

  override fun blockUntilDone() {
    val task = target as BlockingTask
    // Waits on the task's condition, then rethrows any error the task stored, so a failure
    // surfaces in the thread that blocked.
    task.condition.block()
    val error = task.error
    if (error != null) {
      throw error
    }
  }

  override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
    val presenter = target as androidx.appcompat.widget.k_2
    // Returns false without touching state when the opened menu is the one held in c.
    if (menu === presenter.c) {
      return false
    }
    // The cast requires a submenu; any other menu type throws here. The submenu's item id is
    // stored before the callback is asked.
    presenter.B = (menu as SubMenuBuilder).item.id
    val callback = presenter.e
    // With no callback set, the open is reported as not handled.
    return callback?.onOpenSubMenu(menu) ?: false
  }

  override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
    if (menu is SubMenuBuilder) {
      // Closing a submenu first closes its whole root menu, so no parent stays open. The callback
      // then sees the original menu.
      menu.parentMenu.getRootMenu().close(false)
    }
    val callback = (target as androidx.appcompat.widget.k_2).e
    callback?.onCloseMenu(menu, allMenusAreClosing)
  }

  override fun getPriorities(option: Option): Set<*> {
    return ConfigDefaults.getPriorities(this, option)
  }

  override fun containsOption(option: Option): Boolean {
    return ConfigDefaults.containsOption(this, option)
  }

  override fun getOptionPriority(option: Option): OptionPriority {
    return ConfigDefaults.getOptionPriority(this, option)
  }

  override fun findOptions(query: OptionQuery) {
    getDelegate().findOptions(query)
  }

  fun getCachedValue(request: ImageRequest, key: CacheKey, size: Size, scale: Scale): CachedValue? {
    // A request with memory-cache reads disabled never gets a cached value.
    if (!request.memoryCachePolicy.readEnabled) {
      return null
    }
    val memoryCache = (target as ImageLoaderImpl).memoryCacheLazy.value as MemoryCacheImpl?
    var cached: CachedValue? = null
    if (memoryCache != null) {
      // The strong cache is tried first; the weak cache is consulted only on a miss there.
      cached = memoryCache.strongCache.get(key)
      if (cached == null) {
        val weakCache: WeakMemoryCache = memoryCache.weakCache
        synchronized(weakCache) {
          val entries = (weakCache.cache as LinkedHashMap<*, *>)[key] as ArrayList<*>?
          if (entries != null) {
            val count = entries.size
            // Takes the first weak entry whose bitmap has not yet been collected. Entries already
            // collected are skipped.
            for (i in 0 until count) {
              val entry = entries[i] as WeakEntry
              val bitmap = entry.bitmapRef.get() as Bitmap?
              val value = if (bitmap != null) CachedValue(bitmap, entry.extras) else null
              if (value != null) {
                cached = value
                break
              }
            }
            // The counter is compared before it increments, so starting from 0 the cleanup first
            // runs on the eleventh lookup that finds an entry list.
            if (weakCache.operationsSinceCleanUp++ >= 10) {
              weakCache.cleanUp()
            }
          }
        }
      }
    }
    val value = cached ?: return null
    val bitmap = value.bitmap
    val config = bitmap.config
    // A bitmap with no config is treated as ARGB_8888, and so as not hardware.
    val isHardware = BitmapConfigs.isHardware(config ?: Bitmap.Config.ARGB_8888)
    var valid = true
    if (isHardware && !request.allowHardware) {
      valid = false
    } else {
      val isSampled = (value.extras["coil#is_sampled"] as? Boolean) ?: false
      run check@{
        if (size == Size.ORIGINAL) {
          // When the original size is requested, a sampled bitmap is rejected.
          if (isSampled) {
            valid = false
          }
        } else {
          val transformationSize = key.extras["coil#transformation_size"] as String?
          if (transformationSize != null) {
            // When the key records a transformation size, validity is an exact text match with the
            // requested size.
            valid = transformationSize == size.toString()
          } else {
            val width = bitmap.width
            val height = bitmap.height
            val widthDimension = size.width
            // A dimension that is not in pixels becomes Int.MAX_VALUE, which the later checks
            // treat as unconstrained.
            val targetWidth = if (widthDimension is PixelDimension) widthDimension.px else Int.MAX_VALUE
            val heightDimension = size.height
            val targetHeight = if (heightDimension is PixelDimension) heightDimension.px else Int.MAX_VALUE
            val multiplier = SizeMath.computeSizeMultiplier(width, height, targetWidth, targetHeight, scale)
            val allowInexact = RequestUtils.allowInexactSize(request)
            if (allowInexact) {
              // The multiplier is capped at 1.0, so inexact matching compares against a downscaled
              // bitmap and never an upscaled one.
              val downsample = if (multiplier > 1.0) 1.0 else multiplier
              // One dimension within 1 pixel is enough. For example, if the multiplier is 0.5 for
              // a 200x100 bitmap and the target width is 100, then 100 - 200*0.5 = 0 and the value
              // is kept.
              if (abs(targetWidth - width * downsample) <= 1.0 || abs(targetHeight - downsample * height) <= 1.0) {
                return@check
              }
            } else if ((targetWidth == Int.MIN_VALUE || targetWidth == Int.MAX_VALUE || abs(targetWidth - width) <= 1) &&
              (targetHeight == Int.MIN_VALUE || targetHeight == Int.MAX_VALUE || abs(targetHeight - height) <= 1)
            ) {
              return@check
            }
            // After a failed size match, && binds tighter than ||. A value is dropped if exact
            // mode needs any scaling, or if a sampled bitmap would need upscaling.
            if (multiplier != 1.0 && !allowInexact || multiplier > 1.0 && isSampled) {
              valid = false
            }
          }
        }
      }
    }
    return if (valid) value else null
  }

  fun resolveByPriority(
    query: FeatureQuery,
    features: ArrayList<*>,
    index: Int,
    selected: List<*>,
  ): ResolutionResult {
    // At the end of the list, the required features are combined with the chosen ones and that
    // single combination is checked for support.
    if (index >= features.size) {
      val combined = query.requiredFeatures + selected
      CameraLog.debug(
        "DefaultFeatureGroupResolver",
        "getFeatureListResolvedByPriority: features = $combined, useCases = ${query.useCases}"
      )
      val combination = FeatureCombination(combined)
      return if ((target as SupportChecker).isSupported(combination, query)) {
        Supported(FeatureCombination(combined))
      } else {
        Unsupported
      }
    }
    val next = index + 1
    // Try with the feature at this index first, then without it
    val result = resolveByPriority(query, features, next, selected + features[index])
    if (result is Supported) {
      return result
    }
    return resolveByPriority(query, features, next, selected)
  }

  fun newCacheKey(request: ImageRequest, data: Any, options: Options, eventListener: EventListener): CacheKey? {
    val keyers = (target as ImageLoaderImpl).components.keyers
    val size = keyers.size
    var cacheKey: String? = null
    for (i in 0 until size) {
      val (keyer, type) = keyers[i]
      // Keyers are tried in list order. The first keyer whose type accepts the data's class and
      // returns a non-null key wins.
      if (type.isAssignableFrom(data.javaClass)) {
        cacheKey = (keyer as Keyer<Any>).key(data, options)
        if (cacheKey != null) {
          break
        }
      }
    }
    // When no keyer produces a key, the value is not cached in memory at all.
    if (cacheKey == null) {
      return null
    }
    val parameters = request.parameters.entryMap
    val extras: Map<String, String>
    if (parameters.isEmpty()) {
      extras = emptyMap()
    } else {
      extras = LinkedHashMap()
      val iterator = parameters.entries.iterator()
      // Any parameter entry fails the cast to a cache key extra
      if (iterator.hasNext()) {
        iterator.next().value!!
        throw ClassCastException()
      }
    }
    if (extras.isEmpty()) {
      return CacheKey(cacheKey, emptyMap())
    }
    return CacheKey(cacheKey, extras.toMutableMap())
  }

  fun resolveClass(javaClass: JavaClassImpl): ClassDescriptor? {
    val fqName = javaClass.fqName
    var result: ClassDescriptor? = null
    // The origin kind of a reflected class is always null
    if (fqName != null && OriginKind.SOURCE == null) {
      return null
    }
    // A nested class is resolved through its outer class, recursively, and never through a package
    // lookup.
    val declaringClass = javaClass.klass.declaringClass
    val outerClass = if (declaringClass != null) JavaClassImpl(declaringClass) else null
    if (outerClass != null) {
      val scope = resolveClass(outerClass)?.innerClassesScope
      val classifier = scope?.getContributedClassifier(javaClass.name, LookupLocation.FROM_JAVA_LOADER)
      // Returns null when the outer class does not resolve or its inner scope has no class
      // descriptor with this name.
      return classifier as? ClassDescriptor
    }
    if (fqName == null) {
      return null
    }
    // Only the first fragment of the parent package is searched.
    val fragment =
      (target as PackageFragmentProvider).getPackageFragments(fqName.parent()).firstOrNull() as JavaPackageFragment?
    if (fragment != null) {
      result = fragment.scope.javaScope.findClassifierByJavaClass(javaClass.name, javaClass)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun newSuccessResult(
      chain: InterceptorChain?,
      request: ImageRequest,
      key: CacheKey,
      cached: CachedValue,
    ): SuccessResult {
      // Wraps the cached bitmap in a drawable with memory-cache as the data source. The disk key
      // and the sampled flag are copied from the cached extras.
      val drawable = BitmapDrawable(request.context.resources, cached.bitmap)
      val source = DataSource.MEMORY_CACHE
      val extras = cached.extras
      val diskCacheKey = extras["coil#disk_cache_key"] as? String
      val isSampled = (extras["coil#is_sampled"] as? Boolean) ?: false
      // A null chain fails the is check, so the placeholder flag is then false.
      val isPlaceholderCached = chain is InterceptorChain && chain.isPlaceholderCached
      return SuccessResult(drawable, request, source, key, diskCacheKey, isSampled, isPlaceholderCached)
    }

    @JvmStatic
    @Throws(JoseException::class, ParseException::class)
    fun toEcPublicKey(publicKeyJwk: Any?): ECPublicKey {
      // Accepts either an already-parsed map or any value whose text form is JWK JSON.
      val jwk = if (publicKeyJwk is Map<*, *>) {
        EcJwk.parse(publicKeyJwk as Map<String, Any>)
      } else {
        val text = publicKeyJwk?.toString() ?: ""
        EcJwk.parse(JsonParser.parse(-1, text))
      }
      val curve = jwk.curve
      val spec = curve.toParameterSpec()
        ?: throw JoseException("Couldn't get EC parameter spec for curve $curve")
      val point = ECPoint(jwk.x.decodeToBigInteger(), jwk.y.decodeToBigInteger())
      val keySpec = ECPublicKeySpec(point, spec)
      // Provider errors are rethrown as JoseException, so callers catch a single exception type.
      return try {
        KeyFactory.getInstance("EC").generatePublic(keySpec) as ECPublicKey
      } catch (e: NoSuchAlgorithmException) {
        throw JoseException(e.message, e)
      } catch (e: InvalidKeySpecException) {
        throw JoseException(e.message, e)
      }
    }

    private fun readMetaData(context: Context): Bundle {
      val metaData = context.packageManager
        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
      // The platform gives null meta-data when the manifest declares none. The empty bundle stands
      // in, so getSessionsEnabled then returns null.
      return metaData ?: Bundle.EMPTY
    }

    private fun initialTarget(kind: Int): Any? {
      // Kinds 3, 17 and 27 get empty containers; kind 3's deque serves recycleEntry. Every other
      // kind gets the extra-cropping device quirk, which is null when the device has none.
      return when (kind) {
        3 -> ArrayDeque<Any?>(0)
        17 -> WeakHashMap<Any?, Any?>()
        27 -> HashMap<Any?, Any?>()
        else -> DeviceQuirks.quirks.get(ExtraCroppingQuirk::class.java) as ExtraCroppingQuirk?
      }
    }
  }
}
