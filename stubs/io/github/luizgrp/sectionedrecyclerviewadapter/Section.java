// Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter.Section (not served): a section of a
// SectionedRecyclerViewAdapter showing its items when LOADED, else one loading or failed row.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Section {
    /**
     * The library's State also has an EMPTY value with its own row; this stub knows only these
     * three states.
     */
    public enum State { LOADING, LOADED, FAILED }

    final SectionParameters parameters;
    private State state = State.LOADED;

    public Section(SectionParameters sectionParameters) {
        parameters = sectionParameters;
    }

    public final void setState(State state) {
        this.state = state;
    }

    public final State getState() {
        return state;
    }

    /** Rows this section takes in the adapter. */
    public final int getSectionItemsTotal() {
        // The library adds one row each for a section's header and footer to this count; this
        // stub's sections have neither.
        return state == State.LOADED ? getContentItemsTotal() : 1;
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public RecyclerView.ViewHolder getLoadingViewHolder(View view) {
        return new SectionedRecyclerViewAdapter.EmptyViewHolder(view);
    }

    public void onBindLoadingViewHolder(RecyclerView.ViewHolder holder) {
    }

    public RecyclerView.ViewHolder getFailedViewHolder(View view) {
        return new SectionedRecyclerViewAdapter.EmptyViewHolder(view);
    }

    public void onBindFailedViewHolder(RecyclerView.ViewHolder holder) {
    }
}
