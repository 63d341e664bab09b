package com.valviren.features.certificatestore.certificatestoredialog

import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

/**
 * Tells the store which page is in view, and pauses the pages' animations while the pager is moving.
 */
class CertificatePageChangeCallback(private val fragment: CertificateStoreDialogFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        ViewModelProvider(fragment)[CertificateStoreViewModel::class.java].onPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        fragment.setAnimationsPaused(state != ViewPager2.SCROLL_STATE_IDLE)
    }
}
