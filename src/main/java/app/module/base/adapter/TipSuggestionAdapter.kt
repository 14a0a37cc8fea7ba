package app.module.base.adapter

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import app.module.base.model.TipItem

/**
 * The place search's suggestions. The tips come already matched from the search service, so the
 * filter keeps them all instead of matching them against the typed text again.
 */
class TipSuggestionAdapter(context: Context, layoutRes: Int) : ArrayAdapter<TipItem>(context, layoutRes) {

    private val keepAll = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults =
            FilterResults().apply { count = this@TipSuggestionAdapter.count }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            notifyDataSetChanged()
        }
    }

    override fun getFilter(): Filter = keepAll
}
