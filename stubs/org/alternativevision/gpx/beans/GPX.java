// Stand-in for org.alternativevision.gpx.beans.GPX (gpx-parser, not served): a GPX document's
// creator, routes and tracks (kept in document order).
package org.alternativevision.gpx.beans;

import java.util.HashSet;
import java.util.LinkedHashSet;

/**
 * Keeps routes and tracks in insertion order (LinkedHashSet), unlike the library's plain HashSet,
 * and has no waypoints.
 */
public class GPX {
    private String creator;
    private HashSet<Route> routes;
    private HashSet<Track> tracks;

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public HashSet<Route> getRoutes() {
        return routes;
    }

    public void addRoute(Route route) {
        if (routes == null) {
            routes = new LinkedHashSet<>();
        }
        routes.add(route);
    }

    public HashSet<Track> getTracks() {
        return tracks;
    }

    public void addTrack(Track track) {
        if (tracks == null) {
            tracks = new LinkedHashSet<>();
        }
        tracks.add(track);
    }
}
