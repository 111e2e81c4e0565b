package com.velvira.component.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter whose rows are data-bound layouts: the view type of a position is its layout id, and
 * each bind is executed at once so the row is measured with its data.
 */
abstract class BaseDataBoundAdapter<T : ViewDataBinding> : RecyclerView.Adapter<DataBoundViewHolder<T>>() {

    abstract fun getItemLayoutId(position: Int): Int

    abstract fun bindItem(holder: DataBoundViewHolder<T>?, position: Int, payloads: List<Any>)

    override fun getItemViewType(position: Int): Int = getItemLayoutId(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBoundViewHolder<T> {
        val binding: T = DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false)
        return DataBoundViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DataBoundViewHolder<T>, position: Int) {
        onBindViewHolder(holder, position, emptyList())
    }

    override fun onBindViewHolder(holder: DataBoundViewHolder<T>, position: Int, payloads: List<Any>) {
        bindItem(holder, position, payloads)
        holder.binding.executePendingBindings()
    }
}
