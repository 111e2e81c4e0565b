// Stand-in for org.alternativevision.gpx.beans.Route (gpx-parser, not served): a GPX rte with its
// name and points.
package org.alternativevision.gpx.beans;

import java.util.ArrayList;

public class Route {
    private String name;
    private ArrayList<Waypoint> routePoints = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<Waypoint> getRoutePoints() {
        return routePoints;
    }

    public void setRoutePoints(ArrayList<Waypoint> routePoints) {
        this.routePoints = routePoints;
    }
}
