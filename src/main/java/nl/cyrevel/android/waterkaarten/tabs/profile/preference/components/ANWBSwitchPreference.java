/*
 * A boolean preference whose state lives in currentValue. The state is loaded from storage or from
 * the XML default when the preference is attached, and it is shown on a SwitchCompat each time the
 * view is bound. Clicking the switch flips the field, updates the switch, notifies the change
 * listener and persists the new value.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.preference.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * Boolean preference shown with a switch
 *
 */

public class ANWBSwitchPreference extends Preference implements View.OnClickListener {

    /**
     * This is the fallback when nothing has been persisted yet or the XML gives no default.
     */
    private static final boolean DEFAULT_VALUE = true;

    public boolean currentValue;

    public ANWBSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        setLayoutResource(getLayoutResource());
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        SwitchCompat switchCompat = (SwitchCompat) holder.findViewById(R.id.button_yn);
        switchCompat.setOnClickListener(this);
        switchCompat.setChecked(currentValue);

        TextView summaryTextView = (TextView) holder.findViewById(R.id.checkbox_summary);
        // The summary row is hidden when the summary is null or an empty string.
        summaryTextView.setVisibility(getSummary() == null || getSummary().toString().isEmpty() ?
                View.GONE : View.VISIBLE);
        summaryTextView.setText(getSummary());
    }

    @Override
    public void onClick(View v) {
        currentValue = !currentValue;
        ((SwitchCompat)v).setChecked(currentValue);
        // The listener is called before persisting and its return value is not checked, so the new
        // state is saved either way.
        callChangeListener(currentValue);
        persistBoolean(currentValue);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // When not restoring, the XML default is both used and written to storage.
        if(restorePersistedValue){
            currentValue = getPersistedBoolean(DEFAULT_VALUE);
        } else {
            currentValue = (boolean) defaultValue;
            persistBoolean(currentValue);
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getBoolean(index, DEFAULT_VALUE);
    }
}
