/*
 * Holds the summary of a saved route and builds it from a KML Placemark. ExtendedData supplies the
 * name, type and three timestamps, and the LineString coordinates supply the points. createFromXML
 * parses the coordinate text twice. The first pass, getNumPoints, writes binary records to a file
 * named after the unique id. The second pass, getRouteData, keeps the same records in memory to
 * compute the distance.
 */
package nl.cyrevel.android.waterkaarten.tabs.routes.fragment;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.waterkaarten.model.Track;
import nl.cyrevel.android.waterkaarten.utils.route.MyXML;
import nl.cyrevel.android.waterkaarten.utils.route.RouteUtils;

/**
 * Class for handling the basic route details
 */

public class RouteDetails {
    /**
     * The subdirectory under the app's external files directory that holds one data file per
     * route.
     */
    public static final String TOP_10_ROUTES_DIR = "top10RouteList";

    private String uniqueId;

    private String type;

    private String name;

    private int numPoints;

    private Date dateCreated, dateStarted, dateEnded;

    /**
     * The route length as returned by RouteUtils.getRouteLength, narrowed to float.
     */
    private float distance;

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public Date getDateStarted() {
        return dateStarted;
    }

    public void setDateStarted(Date dateStarted) {
        this.dateStarted = dateStarted;
    }

    public Date getDateEnded() {
        return dateEnded;
    }

    public void setDateEnded(Date dateEnded) {
        this.dateEnded = dateEnded;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumPoints() {
        return numPoints;
    }

    public void setNumPoints(int numPoints) {
        this.numPoints = numPoints;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getDistance() {
        return distance;
    }

    public static RouteDetails createFromXML(Context context, String uniqueId, MyXML placemarkXML) throws Track.UnknownKMLFileException, IOException {
        MyXML extendedDataXML = placemarkXML.findChildTagNamed("ExtendedData");
        if (extendedDataXML == null)
            throw new Track.UnknownKMLFileException(context.getResources().getString(R.string.kml_not_found_message));
        MyXML name = extendedDataXML.findChildTagNamed("anwbwk:name");
        MyXML unique = extendedDataXML.findChildTagNamed("anwbwk:uniqueId");
        MyXML tCreateXML = extendedDataXML.findChildTagNamed("anwbwk:tCreated");
        MyXML tStartXML = extendedDataXML.findChildTagNamed("anwbwk:tStart");
        MyXML tEndXML = extendedDataXML.findChildTagNamed("anwbwk:tEnd");
        MyXML routeType = extendedDataXML.findChildTagNamed("anwbwk:type");
        MyXML lineStringXML = placemarkXML.findChildTagNamed("LineString");
        // coordinates is looked up only when LineString exists, so a missing LineString gives null
        // here instead of a NullPointerException.
        MyXML myChild = lineStringXML == null ? null : lineStringXML.findChildTagNamed("coordinates");
        // Every tag must be present. anwbwk:uniqueId is only checked for presence, because the id
        // stored in the result comes from the uniqueId argument.
        if ((unique == null) || (tCreateXML == null) || (tStartXML == null) || (tEndXML == null) || (name == null) || (routeType == null) || (lineStringXML == null) || (myChild == null))
            throw new Track.UnknownKMLFileException(context.getResources().getString(R.string.kml_not_found_message));

        // Timestamps are seconds, possibly fractional; multiplying by 1000 gives milliseconds, so
        // "12.5" becomes 12500. Non-numeric text makes parseDouble throw NumberFormatException.
        Date dateCreated = new Date((long) (Double.parseDouble(tCreateXML.getValue()) * 1000));
        Date dateStarted = new Date((long) (Double.parseDouble(tStartXML.getValue()) * 1000));
        Date dateEnded = new Date((long) (Double.parseDouble(tEndXML.getValue()) * 1000));

        RouteDetails details = new RouteDetails();
        details.setName(name.getValue());
        details.setType(routeType.getValue());
        details.setUniqueId(uniqueId);

        // This needs uniqueId set above, because the call also writes the route's data file. Every
        // point is stamped with the end time in whole seconds, since the division drops the
        // fraction.
        details.setNumPoints(getNumPoints(context, details, myChild, dateEnded.getTime() / 1000));
        byte[] trackData = details.getRouteData(myChild);
        // The distance is computed over the whole in-memory copy of the same records.
        details.setDistance((float) RouteUtils.Companion.getRouteLength(trackData, trackData.length));

        details.setDateCreated(dateCreated);
        details.setDateStarted(dateStarted);
        details.setDateEnded(dateEnded);

        return details;
    }

    /**
     * Writes one ENTRY_SIZE record per coordinate pair to the route's file, replacing any earlier
     * content, and returns the count. For example, "4.9,52.3 5.0,52.4" gives two records and
     * returns 2.
     */
    private static int getNumPoints(Context context, RouteDetails routeDetails, MyXML coordinateXML, long dateEndedUnixTime) throws IOException {

        int points = 0;

        File saveFile = routeDetails.dataFile(context);
        BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(saveFile));

        Scanner scanner = new Scanner(coordinateXML.getValue());
        // Locale.US makes the scanner read '.' as the decimal separator whatever the device locale
        // is.
        scanner.useLocale(Locale.US);
        // One Datapoint and one buffer are reused for every pair; only the coordinates change, and
        // the timestamp stays at the end time.
        Track.Datapoint datapoint = new Track.Datapoint();
        datapoint.setTimestamp(dateEndedUnixTime);
        scanner.useDelimiter("[ ,]");
        byte[] buffer = new byte[Track.Datapoint.ENTRY_SIZE];

        ByteBuffer bytebuffer = ByteBuffer.wrap(buffer);
        bytebuffer.order(ByteOrder.nativeOrder());

        try {
            // Only the longitude is checked with hasNextDouble. A trailing lone number makes the
            // second nextDouble throw, and the finally block still closes the file.
            while (scanner.hasNextDouble()) {
                datapoint.setGpscoord_lon(scanner.nextDouble());
                datapoint.setGpscoord_lat(scanner.nextDouble());

                // rewind resets the position to 0, so each record overwrites the previous one in
                // the shared array before it is written.
                bytebuffer.rewind();
                datapoint.serializeToBuffer(bytebuffer);

                outputStream.write(buffer);

                // Count each datapoint written to the data file
                points++;
            }
        } finally {
            // Closing in finally flushes the buffered stream and releases the file even when
            // parsing throws.
            outputStream.close();
        }

        return points;
    }

    /**
     * Parses the same coordinates without writing a file. The returned array holds one 40-byte
     * record per point serialized.
     */
    private byte[] getRouteData(MyXML coordinateXML) throws IOException {

        Scanner scanner = new Scanner(coordinateXML.getValue());
        scanner.useLocale(Locale.US);

        Track.Datapoint datapoint = new Track.Datapoint();
        scanner.useDelimiter("[ ,]");

        // Setup the buffer to hold a gpspoint in binary format

        byte[] buffer = new byte[Track.Datapoint.ENTRY_SIZE];

        ByteBuffer bytebuffer = ByteBuffer.wrap(buffer);
        bytebuffer.order(ByteOrder.nativeOrder());
        ByteArrayOutputStream routeData = new ByteArrayOutputStream();

        // The same loop and pair rule as getNumPoints, but the records accumulate in the byte
        // array stream instead of a file.
        while (scanner.hasNextDouble()) {
            datapoint.setGpscoord_lon(scanner.nextDouble());
            datapoint.setGpscoord_lat(scanner.nextDouble());

            bytebuffer.rewind();
            datapoint.serializeToBuffer(bytebuffer);
            routeData.write(buffer);

        }

        return routeData.toByteArray();
    }

    /**
     * Returns the route's file inside dataPath, creating it empty if it is absent. Existence is
     * checked first, so the result of createNewFile is not needed.
     */
    public File dataFile(Context context) throws IOException {
        File dir = dataPath(context);
        File result = new File(dir, getUniqueId());
        if (!result.exists()) result.createNewFile();
        return result;
    }

    public static File dataPath(Context context) throws IOException {
        return context.getExternalFilesDir(TOP_10_ROUTES_DIR);
    }

}
