/*
 * Backs the store's ViewPager2 with one page fragment per product, taking the product count from
 * CertificateStoreViewModel's state while the dialog's view lives.
 */
package com.valviren.features.certificatestore.certificatestoredialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.viewpager2.adapter.FragmentStateAdapter
import certificatepage.CertificatePageFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * One [CertificatePageFragment] per certificate of the dialog's store; the count follows the store's
 * state while the dialog's view lives.
 */
class CertificateStorePagerAdapter(fragment: CertificateStoreDialogFragment) : FragmentStateAdapter(fragment) {
    /**
     * Stays 0 until the first state arrives, so the pager starts empty.
     */
    private var pageCount = 0

    init {
        // Must run after the dialog's view exists, since viewLifecycleOwner is read here.
        ViewModelProvider(fragment)[CertificateStoreViewModel::class.java].state
            .map { it.products.size }
            .distinctUntilChanged()
            .asLiveData()
            .observe(fragment.viewLifecycleOwner) { count ->
                pageCount = count
                // distinctUntilChanged lets this run only when the count changes, e.g. 0 to 3, not
                // on a currency change that keeps 3 products.
                notifyDataSetChanged()
            }
    }

    override fun getItemCount(): Int = pageCount

    override fun createFragment(position: Int): Fragment = CertificatePageFragment.newInstance(position)
}
