package com.valdelor.common.meett.widget.wheelview.adapter

import com.contrarywind.adapter.WheelAdapter

/**
 * The entries of one wheel, shown by their toString().
 */
class ArrayWheelAdapter<T>(private val items: List<T>) : WheelAdapter<T> {
    override fun getItemsCount(): Int = items.size

    override fun getItem(index: Int): T? = items.getOrNull(index)

    override fun indexOf(o: T): Int = items.indexOf(o)
}
