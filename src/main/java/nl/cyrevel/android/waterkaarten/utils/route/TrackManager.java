/*
 * Coordinates two Tracker instances, one for routes and one for recorded tracks, and converts
 * between Track objects and KML. renderKML wraps a track in a Document carrying the anwbwk version
 * tag, and renderKMZ zips that document into a temporary file. In the other direction,
 * getRouteDetailsFromXML accepts only documents carrying that version tag and builds details from
 * their LineString placemarks. Incoming track KML is parsed and handed to the track recorder.
 * reasonsForGPS explains why location is needed, based on the route-watch flag and the track
 * recorders.
 */
package nl.cyrevel.android.waterkaarten.utils.route;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import androidx.preference.PreferenceManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.waterkaarten.manager.LocationManager;
import nl.cyrevel.android.waterkaarten.model.Track;
import nl.cyrevel.android.waterkaarten.modules.gps.GPSServiceHandler;
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper;
import nl.cyrevel.android.waterkaarten.tabs.routes.fragment.RouteDetails;
import nl.cyrevel.android.waterkaarten.tabs.routes.fragment.Top10Route;
import nl.cyrevel.android.waterkaarten.tabs.routes.parsing.KMLParser;
import nl.cyrevel.android.waterkaarten.utils.Logger;

import org.xml.sax.InputSource;

// Holds the route and track recorders and renders tracks to KML/KMZ.
public class TrackManager implements SharedPreferences.OnSharedPreferenceChangeListener, LocationListener {

    private final Context mContext;
    public KMLParser kmlParser = new KMLParser();
    public Tracker routeRecorder;
    public Tracker trackRecorder;

    /**
     * Read by reasonsForGPS; when true, the route reason is listed.
     */
    boolean watchingRoute;

    public TrackManager(Context context, RouteRoomHelper roomHelper, LocationManager locationManager) {
        mContext = context;
        routeRecorder = new Tracker(context, Track.TRACK_TYPE_ROUTE, locationManager, roomHelper);
        trackRecorder = new Tracker(context, Track.TRACK_TYPE_TRACK, locationManager, roomHelper);

        PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * The file goes to the app's external tmp folder, named by the current time in milliseconds.
     * It holds one zip entry, tracks.kml, with the KML and its XML declaration.
     */
    public File renderKMZ(Track trackobj) throws Exception {
        File cachedir = mContext.getExternalFilesDir("tmp");
        File outfile = new File(cachedir, "wtk_" + System.currentTimeMillis() + ".kmz");

        MyXML kml = renderKML(trackobj);

        FileOutputStream os = new FileOutputStream(outfile);
        ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(os));
        try {
            ZipEntry ze = new ZipEntry("tracks.kml");
            zos.putNextEntry(ze);
            kml.streamXMLWithHeader(zos, null);
            zos.closeEntry();
        } catch (IOException e) {
            // An I/O error is rethrown after closing; any other exception below is logged and
            // rethrown after closing.
            try {
                zos.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            throw e;
        } catch (Exception e) {
            Logger.v("anwb", "myxml exception: " + e);
            e.printStackTrace();
            try {
                zos.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            throw e;
        } finally {
            // Runs on every path, including after a catch block has already closed the stream.
            zos.close();
        }
        return outfile;
    }

    // Helpers for renderKML
    public MyXML renderKML(Track track) {
        // KML...
        final MyXML root = new MyXML(MyXML.DOCUMENT_TAG);
        // Declares the anwbwk prefix used by the version tag; getRouteDetailsFromXML later
        // requires that tag under ExtendedData.
        root.setAttribute("xmlns:anwbwk", "http://cyrevel.nl/waterkaarten");
        MyXML extendedData = new MyXML(MyXML.EXTENDED_DATA_TAG);
        extendedData.addChild(new MyXML("anwbwk:version", "Android/2.0"));
        root.addChild(extendedData);
        // RGB is packed in one int, the left 8 bits can be used to specify alpha
        // about 50% opacity
        int color = trackColor(0) | 0x7f000000;

        // trackColor(0) is 0xFF0000, so color is 0x7FFF0000. A failure here is logged and
        // rethrown unchecked.
        try {
            track.addToKMLDocument(mContext, root, color);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        // The Document becomes the only child of the outer kml element, which carries the KML
        // namespace.
        MyXML kml = new MyXML("kml", root);
        kml.setAttribute("xmlns", "http://www.opengis.net/kml/2.2");

        return kml;
    }

    /**
     * Maps an index to a fully saturated color by stepping through six phases, each ramping one
     * channel while another stays at 255, with a ramp step of 17 per index. Example: track 7 has
     * offset 119 and phase 1, so red is 136 and green 255, giving 0x88FF00. A negative index gives
     * a negative phase, which matches no case and yields 0.
     */
    public int trackColor(int track) {
        // Cycle through red/green/blue channels
        int offset = (track * 17) % 256;
        int colorPhase = track % 6;
        int red, green, blue;
        red = green = blue = 0;
        switch (colorPhase) {
            case 0:
                green = offset;
                red = 255;
                break;
            case 1:
                red = 255 - offset;
                green = 255;
                break;
            case 2:
                green = 255;
                blue = offset;
                break;
            case 3:
                blue = 255;
                green = 255 - offset;
                break;
            case 4:
                blue = 255;
                red = offset;
                break;
            case 5:
                red = 255;
                blue = 255 - offset;
                break;
        }
        return (red << 16) | (green << 8) | blue;
    }

    /**
     * Parse and recorder failures are printed and swallowed, so the caller gets no signal.
     */
    public void processReceivedTrackData(InputStream stream, List<Track> trackObjects, Boolean passToService) {
        MyXML trackdata;
        try {
            trackdata = kmlParser.toMyXML(stream);
            trackRecorder.readKMLData(trackdata, trackObjects, passToService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when reading or extraction throws, or when the document lacks the version tag.
     */
    public RouteDetails getRouteDetailsViaStream(Top10Route top10Route, InputStream stream) {
        MyXML xml;
        try {
            xml = MyXML.parse(new InputSource(stream));
            return getRouteDetailsFromXML(top10Route, xml);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public RouteDetails getRouteDetailsFromXML(Top10Route top10Route, MyXML xml) {
        RouteDetails routeDetails = new RouteDetails();
        // Document may sit anywhere in the tree, but ExtendedData must be its direct child; the
        // version tag may be at any depth inside ExtendedData.
        MyXML documentTag = xml.findTagNamed(MyXML.DOCUMENT_TAG);
        MyXML extendedDataTag = documentTag == null ? null : documentTag.findChildTagNamed(MyXML.EXTENDED_DATA_TAG);
        String version = extendedDataTag == null ? null : extendedDataTag.findTagValueNamed(MyXML.VERSION_TAG);

        if (version == null) {
            // invalid XML format...
            return null;
        }
        // Only direct children of Document are examined. Each Placemark with a LineString child
        // replaces routeDetails, so the last one wins, and a failed conversion is printed and
        // keeps the earlier result. With no such placemark, an empty RouteDetails is returned.
        for (MyXML xmlDocField : documentTag) {
            if (!xmlDocField.tagName.equals(MyXML.PLACEMARK_TAG)) {
                // skip it
                continue;
            }
            if (xmlDocField.findChildTagNamed(MyXML.LINE_STRING_TAG) != null) {
                // Got a trace!
                try {
                    routeDetails = RouteDetails.createFromXML(mContext, top10Route.getId(), xmlDocField);
                } catch (Track.UnknownKMLFileException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return routeDetails;
    }

    /**
     * Joins the active reasons with ", ", route first; an empty string means neither applies.
     */
    public String reasonsForGPS() {
        List<String> reasons = new ArrayList<>();
        if (watchingRoute) {
            String r = mContext.getText(R.string.gps_reason_route).toString();
            reasons.add(r);
        }
        // A track in this recorder or one held by the GPS service counts.
        if (trackRecorder.getActiveTrack() != null || GPSServiceHandler.Companion.getBackgroundedTracker() != null) {
            String r = mContext.getText(R.string.gps_reason_track).toString();
            reasons.add(r);
        }
        if (reasons.size() == 0) {
            return "";
        }
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < reasons.size(); i++) {
            if (i > 0) {
                buf.append(", ");
            }
            buf.append(reasons.get(i));
        }
        return buf.toString();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences settings, String key) {
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

}
