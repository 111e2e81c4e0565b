/*
 * Flattens sectioned data into one RecyclerView position list, where each section takes a header
 * position followed by its rows. generateMap works out which positions are headers and the section
 * and row of every position. It runs on attach and again on every adapter notification, through
 * the observer registered in init. Binding and layout selection read those maps, while subclasses
 * supply the section count, the per-section row counts and the bind callbacks.
 */
package com.velvira.component.android.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class SectionedDataBoundAdapter<T : ViewDataBinding, U : ViewDataBinding>(
        private val sectionHeaderLayoutId: Int,
        private val itemLayoutId: Int? = null) : BaseDataBoundAdapter<ViewDataBinding>() {

    /**
     * These position lookups are filled only by generateMap. Before the adapter is first attached
     * they are empty.
     */
    private val headerMap = mutableMapOf<Int, Int>()
    private val sectionMap = mutableMapOf<Int, Int>()
    private val rowMap = mutableMapOf<Int, Int>()

    abstract val sectionCount: Int

    init {
        // Registered at construction so that any notify call on this adapter rebuilds the position
        // maps.
        registerAdapterDataObserver(SectionDataObserver())
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The maps are built on attach and rebuilt when the adapter is notified of a change, so
        // callers must call a notify method after changing section or row counts.
        generateMap()
    }

    override fun getItemCount(): Int {
        // Each section adds one header on top of its rows, so sections of 2 and 3 rows give 2 + 2
        // + 3 = 7 positions.
        var count = sectionCount
        for (section in 0 until sectionCount) {
            count += getItemCount(section)
        }
        return count
    }

    override fun bindItem(holder: DataBoundViewHolder<ViewDataBinding>?, position: Int, payloads: List<Any>) {
        if (holder == null) return
        val binding = holder.binding
        if (isHeader(position)) {
            // The unchecked cast to T relies on getItemLayoutId returning sectionHeaderLayoutId
            // for exactly the positions isHeader accepts; the same pairing makes the cast to U
            // hold for rows.
            onBindSectionHeader(binding as T, getSection(position))
        } else {
            val section = getSection(position)
            val row = getRow(position)
            onBindItem(binding as U, section, row)
        }
    }

    override fun getItemLayoutId(position: Int): Int {
        return if (isHeader(position)) {
            sectionHeaderLayoutId
        } else {
            getItemLayoutId(getSection(position), getRow(position))
        }
    }

    /**
     * Defaults to the constructor's item layout; override it to vary the layout by section and
     * row, since with a null itemLayoutId this throws.
     */
    open fun getItemLayoutId(section: Int, row: Int): Int {
        if (itemLayoutId != null) {
            return itemLayoutId
        }
        throw IllegalStateException("No item layout provided, and [getItemLayoutId:section:row] not overridden.")
    }

    private fun generateMap() {
        headerMap.clear()
        sectionMap.clear()
        rowMap.clear()
        var position = 0
        for (section in 0 until sectionCount) {
            // With sections of 2 and 1 rows, positions 0 and 3 are headers, 1 and 2 are rows 0 and
            // 1 of section 0, and 4 is row 0 of section 1. Headers get a sectionMap entry but no
            // rowMap entry.
            headerMap[position] = section
            sectionMap[position++] = section
            for (row in 0 until getItemCount(section)) {
                sectionMap[position] = section
                rowMap[position++] = row
            }
        }
    }

    private fun isHeader(position: Int) = headerMap.containsKey(position)

    /**
     * Returns -1 for a position that has not been mapped, such as one looked up before the
     * adapter is attached.
     */
    private fun getSection(position: Int) = sectionMap[position] ?: -1

    /**
     * Header positions have no rowMap entry, so they also return -1 here.
     */
    private fun getRow(position: Int) = rowMap[position] ?: -1

    abstract fun onBindSectionHeader(binding: T, section: Int)

    abstract fun onBindItem(binding: U, section: Int, row: Int)

    abstract fun getItemCount(section: Int): Int

    inner class SectionDataObserver : RecyclerView.AdapterDataObserver() {
        override fun onChanged() { generateMap() }
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { generateMap() }
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { generateMap() }
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { generateMap() }
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) { generateMap() }
    }

}
