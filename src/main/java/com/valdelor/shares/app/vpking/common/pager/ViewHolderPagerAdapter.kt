package com.valdelor.shares.app.vpking.common.pager

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import java.util.ArrayList
import java.util.ConcurrentModificationException

/**
 * A [PagerAdapter] implementation that relies on [PageViewHolder] for view
 * creation and binding.
 */
abstract class ViewHolderPagerAdapter<VH : ViewHolderPagerAdapter.PageViewHolder> : PagerAdapter() {
    /**
     * The `PageViewHolder` is the base class for holders used in [ViewHolderPagerAdapter].
     * Same holder instance could be reused for different positions by calling [bindViewHolder].
     */
    abstract class PageViewHolder(private val itemView: View) {
        /**
         * Stays 0 until attach assigns the real page position.
         */
        private var position: Int = 0

        private var attached: Boolean = false

        /**
         * Returns the position of the underlying item view as determined by [ViewHolderPagerAdapter.instantiateItem].
         * @return the current position
         */
        fun getPosition(): Int {
            return position
        }

        /**
         * @param position the position
         * @see .getPosition
         */
        fun setPosition(position: Int) {
            this.position = position
        }

        /**
         * Returns the item view.
         * @return the item view.
         */
        fun getItemView(): View {
            return itemView
        }

        /**
         * Indicates whether this holder is used by a [ViewHolderPagerAdapter] instance.
         * @return the attached property
         */
        fun isAttached(): Boolean {
            return attached
        }

        /**
         * Called when view holder is being attached to the container in order for the page at specified
         * position to be displayed.
         *
         * It adds the view tree to the parent.
         */
        fun attach(container: ViewGroup, position: Int) {
            // ViewPool.obtain reuses any holder whose flag is false. detach must clear it, or
            // every instantiateItem creates a new holder.
            attached = true
            this.position = position
            container.addView(itemView)
        }

        /**
         * Called when view holder is being detached from the container in order for the page at its current position
         * to be removed from display.
         *
         * It removes the view tree from the parent.
         */
        fun detach(container: ViewGroup) {
            container.removeView(itemView)
            attached = false
        }

        /**
         * Restores state for the underlying item view from a state previously returned by [saveState].
         * @param state the state (retrieved from getState() at some point in the past).
         */
        fun restoreState(state: Parcelable?) {
            val extractedState = extractState(state)
            if (extractedState != null) {
                itemView.restoreHierarchyState(extractedState)
            }
        }

        /**
         * Saves state from the underlying view into a [Parcelable] to be restored by this same class instance.
         * @return a [Parcelable].
         */
        fun saveState(): Parcelable {
            // The hierarchy state is wrapped in a Bundle under stateKey, so extractState can tell
            // its own format from anything else.
            val extractedState = SparseArray<Parcelable>()
            itemView.saveHierarchyState(extractedState)
            val bundle = Bundle()
            bundle.putSparseParcelableArray(stateKey, extractedState)
            return bundle
        }

        /**
         * Returns null for a null state, a non-Bundle, or a Bundle without stateKey; restoreState
         * then leaves the view unchanged.
         */
        private fun extractState(state: Parcelable?): SparseArray<Parcelable>? {
            if (state != null && state is Bundle) {
                val bundle = state
                val key = stateKey
                return if (bundle.containsKey(key)) {
                    bundle.getSparseParcelableArray(key)
                } else {
                    null
                }
            }
            return null
        }

        companion object {
            /**
             * Every holder shares this key. States for different pages are kept apart by the
             * adapter's position keys, not by this key.
             */
            private val stateKey = PageViewHolder::class.java.simpleName
        }
    }

    /**
     * Contains view holders for the same view type.
     */
    private class ViewPool(private val adapter: ViewHolderPagerAdapter<*>) {
        /**
         * Holders are never removed, so the pool grows to the largest number of pages of this type
         * attached at once.
         */
        private val mHolders: MutableList<PageViewHolder> = ArrayList()
        val holders: List<PageViewHolder>
            get() = mHolders

        fun obtain(container: ViewGroup, viewType: Int): PageViewHolder {
            val holderCount = mHolders.size
            for (i in 0 until holderCount) {
                val holder = mHolders[i]
                if (!holder.isAttached()) {
                    // reuse existing
                    return holder
                }
            }

            // none free, create a new one
            val holder = adapter.createViewHolder(container, viewType)
            mHolders.add(holder)
            return holder
        }

    }

    /**
     * One pool per view type, so a holder is only reused for the type createViewHolder built it
     * for.
     */
    private val viewPools = SparseArray<ViewPool>()
    /**
     * Keyed by positionToKey(position). Entries are written only in saveState, so a destroyed page
     * keeps the state from the last saveState call.
     */
    private var savedStates = SparseArray<Parcelable>()

    /**
     * Returns all view holders that are attached.
     * @return the list of attached holders
     */
    private val attachedHolders: List<PageViewHolder>
        private get() {
            val attachedHolders: MutableList<PageViewHolder> = ArrayList()
            val viewPools = viewPools
            val size = viewPools.size()
            if (size > 0) {
                var index = 0
                do {
                    // The pool count is rechecked on each pass; a pool added mid-iteration throws
                    // instead of being skipped.
                    if (size != viewPools.size()) {
                        throw ConcurrentModificationException()
                    }
                    val viewType = viewPools.keyAt(index)
                    val viewPool = viewPools.valueAt(index)
                    val holders = viewPool.holders
                    for (holder in holders) {
                        if (holder.isAttached()) {
                            attachedHolders.add(holder)
                        }
                    }
                } while (++index < size)
            }
            return attachedHolders
        }

    /**
     * Returns the key used to store/retrieve the saved state for the page at the given position.
     *
     * @param position the position
     * @return the key to store/retrieve state for the underlying item view.
     */
    private fun positionToKey(position: Int): Int {
        return position
    }

    /**
     * Creates a [PageViewHolder] in order to display a page of the specified view type.
     * Implementations must construct a [PageViewHolder] with a
     * [View] root, which defines the look of the page.
     * @param container the container this page is assumed to be displayed within.
     * @param viewType the view type
     * @return a new page view holder
     */
    abstract fun createViewHolder(container: ViewGroup, viewType: Int): VH

    /**
     * Binds to the specified [PageViewHolder] in order to display the page at the specified position.
     * @param holder the view holder to bind to
     * @param position the position that the holder should be displaying
     */
    abstract fun bindViewHolder(holder: VH, position: Int)

    /**
     * Returns the page count of this adapter.
     * @return The page count
     */
    abstract val pageCount: Int

    /**
     * Returns the view type for the specified position.
     *
     * @return the view type
     */
    abstract fun getItemViewType(position: Int): Int
    /**
     * Only detaches the view; the holder stays in its pool for reuse, and its state is not saved
     * here.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if (`object` is PageViewHolder) {
            `object`.detach(container)
        }
    }

    override fun getCount(): Int {
        return pageCount
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val viewType = getItemViewType(position)
        var viewPool = viewPools[viewType]
        if (viewPool == null) {
            viewPool = ViewPool(this)
            viewPools.put(viewType, viewPool)
        }
        val holder = viewPool.obtain(container, viewType)
        // Order matters: attach sets position and adds the view, bind fills it, then the saved
        // hierarchy state is applied last. A scroll offset saved for position 3 therefore wins
        // over what binding sets there.
        holder.attach(container, position)
        // The pool for this view type only holds holders returned by createViewHolder, which
        // returns VH.
        bindViewHolder(holder as VH, position)
        holder.restoreState(savedStates[positionToKey(position)])
        return holder
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return `object` is PageViewHolder && `object`.getItemView() === view
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        if (state != null && state is Bundle) {
            val bundle = state
            // The loader is set before reading, so the nested Parcelables can be unmarshalled.
            bundle.classLoader = loader
            val restoredStates: SparseArray<Parcelable>? = bundle.getSparseParcelableArray(TAG)
            // A missing key yields an empty array, discarding any states held before.
            savedStates = restoredStates
                    ?: SparseArray()
        }
        super.restoreState(state, loader)
    }

    override fun saveState(): Parcelable? {
        // Only attached holders are refreshed; entries for detached positions keep their earlier
        // values.
        val attachedHolders = attachedHolders
        for (holder in attachedHolders) {
            val position = holder.getPosition()
            val state = holder.saveState()
            savedStates.put(positionToKey(position), state)
        }
        val bundle = Bundle()
        bundle.putSparseParcelableArray(TAG, savedStates)
        return bundle
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes ViewPager destroy and re-instantiate every page on
        // notifyDataSetChanged, so every page is rebound.
        return POSITION_NONE
    }

    companion object {
        /**
         * The key is ViewHolderPagerAdapter's simple name, the same for every subclass.
         */
        private val TAG = ViewHolderPagerAdapter::class.java.simpleName
    }
}
