package com.valviren.features.lorbenor

import app.valsavel.ValsaVelConfig

/** The upfront offers screen's lead config (in no file; written from the screen's read). */
internal val upfrontValsaVelFormConfig = ValsaVelConfig()
