/*
 * A preference whose layout contains a preview container. Binding re-reads the summary on every
 * call, so changing the summary and binding again updates the container's visibility.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.preference.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * Simple implementation of custom Preference class. The preview container is only shown when
 * the preference has a summary.
 *
 */

public class WATPreviewPreference extends Preference {

    public WATPreviewPreference(Context context) {
        super(context);
        init();
    }

    public WATPreviewPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        // Writes the current layout id back unchanged.
        setLayoutResource(getLayoutResource());
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        CharSequence summary = getSummary();

        // A null summary and an empty summary both hide the container; only non-empty text shows
        // it.
        if (summary != null) {
            String summaryString = summary.toString();
            holder.findViewById(R.id.preview_container).setVisibility(
                    summaryString.isEmpty() ? View.GONE : View.VISIBLE);
        } else {
            holder.findViewById(R.id.preview_container).setVisibility(View.GONE);
        }
    }
}
