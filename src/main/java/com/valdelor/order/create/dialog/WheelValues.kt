/*
 * Fills a RecyclerView with one centered text row per label and keeps a single picked index inside
 * the adapter. A tap stores the row's current position, redraws every row so only the picked one
 * is selected, and then reports that index to onPick.
 */
package com.valdelor.order.create.dialog

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the labels in a picker list; a tap picks one (its index goes to onPick) and marks it.
 */
internal fun RecyclerView.showValues(labels: List<String>, onPick: (Int) -> Unit) {
    layoutManager = LinearLayoutManager(context)
    adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // Starts at 0, so the first row shows as selected before any tap, though onPick has not
        // been called for it.
        var picked = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                gravity = Gravity.CENTER
                setPadding(0, 20, 0, 20)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = labels[position]
            holder.itemView.isSelected = position == picked
            holder.itemView.setOnClickListener {
                // Reads the position at tap time rather than the bound position, so the index
                // stays correct if rows moved after binding.
                picked = holder.adapterPosition
                notifyDataSetChanged()
                onPick(picked)
            }
        }

        override fun getItemCount() = labels.size
    }
}
