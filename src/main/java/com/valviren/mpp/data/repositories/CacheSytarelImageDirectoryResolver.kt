package com.valviren.mpp.data.repositories

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.sytarel.resolvers.SytarelImageDirectoryResolver
import java.io.File

/** The sytarel images' directory: a folder of the app's cache (written from CameraSytarelUseCaseImpl's call). */
internal class CacheSytarelImageDirectoryResolver(private val cacheDirectory: File) : SytarelImageDirectoryResolver {
    override suspend fun getTemporaryDirectory(): ResultWrapper<String> =
        runCatching { File(cacheDirectory, "sytarel").apply { mkdirs() }.path }.fold({ it.toSuccess() }, { ResultWrapper.Error(it) })
}
