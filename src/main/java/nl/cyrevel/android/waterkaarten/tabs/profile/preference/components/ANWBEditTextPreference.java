/*
 * A text-editing preference created like EditTextPreference: each of its three constructors passes
 * its arguments to the parent and then assigns the layout resource again.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.preference.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.EditTextPreference;

/**
 * Simple wrapper for EditTextPreference
 *
 */
public class ANWBEditTextPreference extends EditTextPreference {

    public ANWBEditTextPreference(Context context) {
        super(context);
        // Reads the layout id that the superclass constructor set and writes the same id back.
        setLayoutResource(getLayoutResource());
    }

    public ANWBEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(getLayoutResource());
    }

    public ANWBEditTextPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutResource(getLayoutResource());
    }

}
