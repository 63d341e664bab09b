package com.valviren.features.certificatestore.certificatestoredialog

/** A page of the store's pager that plays an animation, which the dialog pauses while the pager moves. */
interface AnimatedPage
