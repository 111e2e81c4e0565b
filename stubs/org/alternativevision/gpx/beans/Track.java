// Stand-in for org.alternativevision.gpx.beans.Track (gpx-parser, not served): a GPX trk with its
// name and the points of all its segments.
package org.alternativevision.gpx.beans;

import java.util.ArrayList;

public class Track {
    private String name;
    private final ArrayList<Waypoint> trackPoints = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<Waypoint> getTrackPoints() {
        return trackPoints;
    }
}
