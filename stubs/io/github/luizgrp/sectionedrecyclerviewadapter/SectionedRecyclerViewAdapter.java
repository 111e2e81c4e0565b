// Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter (not
// served): lays its sections one after another; each section owns a block of view types
// (index * VIEW_TYPE_QTY + item/loading/failed) and binds its rows by position in the section.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_ITEM_LOADED = 2;
    public static final int VIEW_TYPE_LOADING = 3;
    public static final int VIEW_TYPE_FAILED = 4;
    private static final int VIEW_TYPE_QTY = 6;

    private final Map<String, Section> sections = new LinkedHashMap<>();

    public void addSection(String tag, Section section) {
        sections.put(tag, section);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections.values()) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The library skips sections that are not visible and gives header and footer rows types
        // of their own; this stub has no hidden sections and no such rows.
        int index = 0;
        int start = 0;
        for (Section section : sections.values()) {
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                int base = index * VIEW_TYPE_QTY;
                switch (section.getState()) {
                    case LOADING:
                        return base + VIEW_TYPE_LOADING;
                    case FAILED:
                        return base + VIEW_TYPE_FAILED;
                    default:
                        return base + VIEW_TYPE_ITEM_LOADED;
                }
            }
            start += total;
            index++;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Section section = new ArrayList<>(sections.values()).get(viewType / VIEW_TYPE_QTY);
        switch (viewType % VIEW_TYPE_QTY) {
            case VIEW_TYPE_LOADING:
                return section.getLoadingViewHolder(inflate(section.parameters.loadingResourceId, parent));
            case VIEW_TYPE_FAILED:
                return section.getFailedViewHolder(inflate(section.parameters.failedResourceId, parent));
            default:
                return section.getItemViewHolder(inflate(section.parameters.itemResourceId, parent));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (Section section : sections.values()) {
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                switch (section.getState()) {
                    case LOADING:
                        section.onBindLoadingViewHolder(holder);
                        break;
                    case FAILED:
                        section.onBindFailedViewHolder(holder);
                        break;
                    default:
                        section.onBindItemViewHolder(holder, position - start);
                }
                return;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    private static View inflate(Integer layoutId, ViewGroup parent) {
        if (layoutId == null) {
            throw new NullPointerException("Missing layout resource id for this section state");
        }
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /** Holder of the loading and failed rows when a section makes none of its own. */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
