package app.core3

import android.content.Context
import android.os.Build
import com.valviren.mpp.domain.core.models.DeviceInfo
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.repositories.AppVersionProvider
import com.valviren.mpp.domain.core.repositories.UserRepository
import com.valviren.mpp.domain.core.usecases.DeviceInfoProvider
import org.koin.core.context.GlobalContext

/**
 * The device, the installed app's version and the signed-in user, as the support e-mail lists them;
 * no user is an error. Also the app's version name for the user's attributes.
 */
class DeviceInfoProvider2(private val userRepository: UserRepository) : DeviceInfoProvider, AppVersionProvider {
    private val packageInfo
        get() = GlobalContext.get().get<Context>().let { it.packageManager.getPackageInfo(it.packageName, 0) }

    override fun getAppVersionName(): String = packageInfo.versionName ?: ""

    override suspend fun getDeviceInfo(): ResultWrapper<DeviceInfo> {
        val user = userRepository.getUser().getOrElse { return ResultWrapper.Error(it) }
        val info = object : DeviceInfo {
            override val appVersionCode = packageInfo.longVersionCode.toString()
            override val appVersionName = getAppVersionName()
            override val device = Build.DEVICE
            override val deviceManufacturer = Build.MANUFACTURER
            override val deviceModel = Build.MODEL
            override val deviceProductName = Build.PRODUCT
            override val deviceVersion = Build.VERSION.RELEASE
            override val email = user.email
            override val userId = user.userId
        }
        return ResultWrapper.Success(info)
    }

    // The model, led by its maker's name unless the model already starts with it.
    override suspend fun getReadableDeviceName(): String {
        val name = if (Build.MODEL.startsWith(Build.MANUFACTURER, ignoreCase = true)) Build.MODEL else Build.MANUFACTURER + " " + Build.MODEL
        return name.replaceFirstChar { it.uppercase() }
    }
}
