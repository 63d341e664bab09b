/*
 * Carries a RecyclerView view holder as an ExamFlowEvent.
 */
package parcel

import androidx.recyclerview.widget.RecyclerView

class ViewHolderWrapper(val viewHolder: RecyclerView.ViewHolder) : ExamFlowEvent()
