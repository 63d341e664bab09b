package com.valviren

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import analytics.events.RiskWarningHandler
import app.payment.ConfigHolder
import app.deeplink.DeepLinkUrlBuilder
import app.core.crypto.Analytics
import api.mapping.MapConvertible
import app.payment.LocaleSet
import app.session.SessionInitializer
import com.valviren.features.authentication.splash.SplashFragment
import com.valviren.mpp.domain.authentication.interactors.SplashInteractor
import com.valviren.mpp.domain.authentication.errors.UserNotAuthenticatedErrorWrapper
import com.valviren.mpp.domain.core.interactors.MainAppInteractor
import com.valviren.mpp.domain.core.models.ResultWrapper
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityStartTest {
    @Test
    fun theAppStartsOnTheSplashScreen() {
        val app = RuntimeEnvironment.getApplication() as EnglishScoreApplication
        loadKoinModules(module {
            single<MainAppInteractor> { object : MainAppInteractor {
                override fun isSessionInitialised() = ResultWrapper.Success(false)
                override fun getInstallationDeepLink() = flowOf<Uri?>(null)
            } }
            single<SplashInteractor> { object : SplashInteractor { override suspend fun initialiseApp(appVersion: String?): ResultWrapper<Unit> = UserNotAuthenticatedErrorWrapper() } }
            single { ConfigHolder(RiskWarningHandler(object : Analytics { override suspend fun logAnalytic(analyticName: String, analyticEvent: MapConvertible) = Unit })) }
            single { LocaleSet() }
            single<SessionInitializer> { error("no session") }
            single { DeepLinkUrlBuilder() }
        })
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.splashFragment, host.navController.currentDestination!!.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is SplashFragment)
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
