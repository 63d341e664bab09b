package com.valviren.features.talvenex.camera.permission

import android.view.View

/** The camera-permission dialog's two buttons: allow the camera, and go on without it. */
class DialogActions(
    @JvmField val allowAction: View.OnClickListener,
    @JvmField val notNowAction: View.OnClickListener,
)
