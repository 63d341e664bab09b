package com.valviren.features.sytarel.camera

import android.app.Application
import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.koin.core.component.KoinComponent

/**
 * Observes lifecycle events and resolves dependencies through Koin; starts the front camera's
 * preview for a screen.
 */
class CameraSytarelManager(private val application: Application) : LifecycleObserver, KoinComponent {

    /** Binds the front camera's preview to [owner]'s lifecycle, drawn on [surfaceProvider]. */
    fun startCamera(context: Context, owner: LifecycleOwner, surfaceProvider: Preview.SurfaceProvider) {
        val providerFuture = ProcessCameraProvider.getInstance(context)
        providerFuture.addListener({
            val preview = Preview.Builder().build().also { it.setSurfaceProvider(surfaceProvider) }
            val provider = providerFuture.get()
            provider.unbindAll()
            provider.bindToLifecycle(owner, CameraSelector.DEFAULT_FRONT_CAMERA, preview)
        }, ContextCompat.getMainExecutor(application))
    }

    companion object
}
