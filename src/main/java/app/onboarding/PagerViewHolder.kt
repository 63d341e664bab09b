package app.onboarding

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds one onboarding page of ViewPagerAdapter.
 */
class PagerViewHolder(view: View) : RecyclerView.ViewHolder(view)
