package com.cruxlab.sectionedrecyclerview.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SectionDataManagerTest {

    static class Item extends BaseSectionAdapter.ItemViewHolder {
        Item(View v) { super(v); }
    }

    static class Header extends BaseSectionAdapter.HeaderViewHolder {
        Header(View v) { super(v); }
    }

    static class Names extends SectionAdapter<Item, Header> {
        final String title;
        final List<String> names;

        Names(String title, List<String> names) {
            super(true, true);
            this.title = title;
            this.names = names;
        }

        @Override public int getItemCount() { return names.size(); }
        @Override public Item onCreateItemViewHolder(ViewGroup parent, short type) { return new Item(new TextView(parent.getContext())); }
        @Override public void onBindItemViewHolder(Item holder, int position) { ((TextView) holder.itemView).setText(names.get(position)); }
        @Override public Header onCreateHeaderViewHolder(ViewGroup parent) { return new Header(new TextView(parent.getContext())); }
        @Override public void onBindHeaderViewHolder(Header holder) { ((TextView) holder.itemView).setText(title); }
    }

    private static String textAt(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, ViewGroup parent, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return ((TextView) holder.itemView).getText().toString();
    }

    @Test
    public void headersAndItemsMapToAdapterPositions() {
        SectionDataManager manager = new SectionDataManager();
        manager.addSection(new Names("Bruggen", List.of("Magere Brug", "Hogesluis")), (short) 1);
        manager.addSection(new Names("Sluizen", List.of("Oranjesluizen")), (short) 2);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = manager.getAdapter();
        ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());

        assertEquals(5, adapter.getItemCount());
        assertEquals("Bruggen", textAt(adapter, parent, 0));
        assertEquals("Hogesluis", textAt(adapter, parent, 2));
        assertEquals("Sluizen", textAt(adapter, parent, 3));
        assertEquals("Oranjesluizen", textAt(adapter, parent, 4));
        assertEquals(adapter.getItemViewType(1), adapter.getItemViewType(2));
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(1));
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(3));

        manager.removeSection(0);
        assertEquals(2, adapter.getItemCount());
        assertEquals("Oranjesluizen", textAt(adapter, parent, 1));
        assertEquals(1, manager.getSectionCount());
    }
}
