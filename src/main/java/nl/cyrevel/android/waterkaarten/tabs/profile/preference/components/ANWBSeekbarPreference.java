/*
 * Shows a stored integer line thickness on a SeekBar whose scale starts at zero, converting
 * between the two using the configured minimum. When the bar is bound, progress is the stored
 * value minus the minimum; when the bar moves, the stored value is the progress plus the minimum.
 * Each move persists the value and passes it to the change listener, and analytics get the value
 * once a drag ends.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.preference.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import java.util.HashMap;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics;
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey;

public class ANWBSeekbarPreference extends Preference {

    private int defaultValueInt;

    public int currentValue;

    public ANWBSeekbarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        setLayoutResource(R.layout.preference_seekbar);
        // The default is already shifted into progress terms. For example, with a default of 5 and
        // a minimum of 2 this is 3. It is the fallback in onSetInitialValue and onGetDefaultValue.
        defaultValueInt = getContext().getResources().getInteger(R.integer.line_thickness_default) - getAddedForMinValue();
    }

    public int getAddedForMinValue(){
        return getContext().getResources().getInteger(R.integer.line_thickness_min);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        final SeekBar seekBar = (SeekBar) holder.findViewById(R.id.seekbar);
        // The bar spans max minus min steps, so with a minimum of 2 and a maximum of 10, progress
        // runs from 0 to 8.
        seekBar.setMax(getContext().getResources().getInteger(R.integer.line_thickness_max) -
                getContext().getResources().getInteger(R.integer.line_thickness_min));

        currentValue = getPersistedInt(getContext().getResources().getInteger(R.integer.line_thickness_default));

        int progress = currentValue - getAddedForMinValue();
        // A stored value below the minimum would give negative progress, so it is clamped to 0.
        // The listener is attached only afterwards, so this setProgress persists nothing.
        seekBar.setProgress(progress < 0 ? 0 : progress);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // currentValue now holds progress rather than the stored value, which is why the
                // minimum is added back below. fromUser is ignored, so programmatic moves are
                // persisted too.
                currentValue = progress;
                persistInt(currentValue + getAddedForMinValue());
                callChangeListener(currentValue + getAddedForMinValue());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Analytics.INSTANCE.inst().log(AnalyticsKey.MapOptionsRouteThickness, new HashMap<String, String>() {{
                    put("value", String.valueOf(currentValue + getAddedForMinValue()));
                }});
            }
        });
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        if(restorePersistedValue){
            currentValue = getPersistedInt(defaultValueInt);
        } else {
            currentValue = (int) defaultValue;
            persistInt(currentValue);
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInteger(index, defaultValueInt);
    }
}
