/*
 * Holds the title text view of a curated-route header row. The constructor looks it up once, so
 * binding code can set the text without searching the view again.
 */
package nl.cyrevel.android.waterkaarten.tabs.routes.section;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import nl.cyrevel.android.anwbwaterkaarten.R;

public class CuratedRouteHeaderViewHolder extends RecyclerView.ViewHolder {

    final AppCompatTextView title;

    public CuratedRouteHeaderViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title_textview);
    }
}
