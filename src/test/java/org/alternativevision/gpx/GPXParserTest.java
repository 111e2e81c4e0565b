package org.alternativevision.gpx;

import static org.junit.Assert.assertEquals;

import org.alternativevision.gpx.beans.GPX;
import org.alternativevision.gpx.beans.Route;
import org.alternativevision.gpx.beans.Track;
import org.alternativevision.gpx.beans.Waypoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GPXParserTest {

    @Test
    public void routesAndTracksSurviveWriteAndRead() throws Exception {
        GPX gpx = new GPX();
        gpx.setCreator("Waterkaarten");
        Route route = new Route();
        route.setName("Amstel");
        route.setRoutePoints(new ArrayList<>(List.of(point(52.37, 4.9), point(52.33, 4.91))));
        gpx.addRoute(route);
        Track track = new Track();
        track.setName("IJ");
        track.getTrackPoints().add(point(52.38, 4.88));
        gpx.addTrack(track);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new GPXParser().writeGPX(gpx, out);
        GPX read = new GPXParser().parseGPX(new ByteArrayInputStream(out.toByteArray()));

        assertEquals("Waterkaarten", read.getCreator());
        Route readRoute = read.getRoutes().iterator().next();
        assertEquals("Amstel", readRoute.getName());
        assertEquals(2, readRoute.getRoutePoints().size());
        assertEquals(4.91, readRoute.getRoutePoints().get(1).getLongitude(), 0);
        Track readTrack = read.getTracks().iterator().next();
        assertEquals("IJ", readTrack.getName());
        assertEquals(52.38, readTrack.getTrackPoints().get(0).getLatitude(), 0);
    }

    private static Waypoint point(double lat, double lon) {
        Waypoint p = new Waypoint();
        p.setLatitude(lat);
        p.setLongitude(lon);
        return p;
    }
}
