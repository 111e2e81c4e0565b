/*
 * Binds a flat list whose positions all use one layout, the constructor's unless getItemLayoutId
 * is overridden, casting each binding to T and passing it to onBindItem with its position.
 */
package com.velvira.component.android.adapter

import androidx.databinding.ViewDataBinding

abstract class SimpleDataBoundAdapter<T : ViewDataBinding>(
        private val itemLayoutId: Int? = null) : BaseDataBoundAdapter<ViewDataBinding>() {

    override fun getItemLayoutId(position: Int): Int {
        if (itemLayoutId != null) {
            return itemLayoutId
        }
        throw IllegalStateException("No item layout provided, and [getItemLayoutId:position] not overridden.")
    }

    override fun bindItem(holder: DataBoundViewHolder<ViewDataBinding>?, position: Int, payloads: List<Any>) {
        if (holder != null) {
            onBindItem(holder.binding as T, position)
        }
    }

    abstract fun onBindItem(binding: T, position: Int)
}
