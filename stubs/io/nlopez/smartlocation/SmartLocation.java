// Stand-in for io.nlopez.smartlocation.SmartLocation (smart-location-lib, not served): the entry
// point the code uses to ask the framework LocationManager whether location is available.
package io.nlopez.smartlocation;

import android.content.Context;

import io.nlopez.smartlocation.location.LocationState;

public class SmartLocation {
    private final Context context;

    private SmartLocation(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context);
    }

    public LocationControl location() {
        return new LocationControl(this);
    }

    public static class LocationControl {
        private final SmartLocation smartLocation;

        LocationControl(SmartLocation smartLocation) {
            this.smartLocation = smartLocation;
        }

        public LocationState state() {
            return LocationState.with(smartLocation.context);
        }
    }
}
