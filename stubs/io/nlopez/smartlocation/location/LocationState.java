// Stand-in for io.nlopez.smartlocation.location.LocationState (smart-location-lib, not served):
// whether location services are on and a GPS or network provider is enabled, from the framework
// LocationManager.
package io.nlopez.smartlocation.location;

import android.content.Context;
import android.location.LocationManager;

public class LocationState {
    private final LocationManager locationManager;

    private LocationState(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationState with(Context context) {
        return new LocationState(context);
    }

    /** Location is switched on in the system settings. */
    public boolean locationServicesEnabled() {
        return locationManager.isLocationEnabled();
    }

    public boolean isAnyProviderAvailable() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
