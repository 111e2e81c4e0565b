// Stand-in for org.alternativevision.gpx.beans.Waypoint (gpx-parser, not served): a GPX point
// (wpt, rtept or trkpt) with its latitude and longitude.
package org.alternativevision.gpx.beans;

public class Waypoint {
    private Double latitude;
    private Double longitude;

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
