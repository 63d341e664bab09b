package app.core.model

import android.content.Context
import com.valviren.mpp.domain.core.repositories.AppVersionProvider

/** The installed app's version name, as the package manager gives it. */
class AppVersionNameProvider(private val context: Context) : AppVersionProvider {
    override fun getAppVersionName(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
