/*
 * Converts GPS fixes into fixed-size binary records in native byte order, reads the first or last
 * record back out of a byte array of such records, and clones a Track together with its data file.
 * The clone methods build a new Track from the source's metadata. They then copy the source's data
 * file byte for byte to the file the new track resolves through the helper's context, and store
 * the new track with insertOrUpdate. A failed copy is only printed, so the new track is stored
 * either way.
 */
package nl.cyrevel.android.waterkaarten.utils.route;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;

import nl.cyrevel.android.waterkaarten.model.Track;
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper;

public class TrackerUtils {

    /**
     * Produces an array exactly ENTRY_SIZE long holding one record; the Datapoint takes the
     * timestamp first although this method takes latitude and longitude first. The byte order must
     * match the one used by lastPoint and firstPoint, which also use the native order.
     */
    public static byte[] locationToByte(final double latitude, final double longitude, final long timestamp) {
        Track.Datapoint datapoint = new Track.Datapoint(timestamp, latitude, longitude);

        byte record[] = new byte[Track.Datapoint.ENTRY_SIZE];
        ByteBuffer bb = ByteBuffer.wrap(record);
        bb.order(ByteOrder.nativeOrder());
        bb.rewind();
        datapoint.serializeToBuffer(bb);
        return record;
    }

    /**
     * Same steps as duplicate, except that the type is always set to 1 instead of being taken from
     * the source.
     */
    public static Track duplicateTop10Route(final RouteRoomHelper roomHelper, final Track route, final String name) {
        Track duplicate = Track.Companion.newInstance();

        duplicate.setName(name);
        duplicate.setNumPoints(route.getNumPoints());
        duplicate.setDateStart(route.getDateStart());
        duplicate.setDateEnd(route.getDateEnd());
        try {
            // On an IOException only a stack trace is printed, and the clone is still stored with
            // the source's point count.
            copy(route.dataFile(roomHelper.getContext()), duplicate.dataFile(roomHelper.getContext()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        duplicate.setType(1);
        duplicate.setDistance(route.getDistance());

        try {
            copy(route.dataFile(roomHelper.getContext()), duplicate.dataFile(roomHelper.getContext()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        roomHelper.insertOrUpdate(duplicate);
        return duplicate;
    }

    /**
     * The caller supplies the name; point count, dates, type and distance come from the source
     * track.
     */
    public static Track duplicate(final RouteRoomHelper roomHelper, final Track route, final String name) {
        Track duplicate = Track.Companion.newInstance();

        duplicate.setName(name);
        duplicate.setNumPoints(route.getNumPoints());
        duplicate.setDateStart(route.getDateStart());
        duplicate.setDateEnd(route.getDateEnd());
        duplicate.setType(route.getType());
        duplicate.setDistance(route.getDistance());
        try {
            copy(route.dataFile(roomHelper.getContext()), duplicate.dataFile(roomHelper.getContext()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        roomHelper.insertOrUpdate(duplicate);
        return duplicate;
    }

    /**
     * The input is opened first, so a missing source throws before the destination is created or
     * truncated. The nested finally blocks close the output and then the input, even if transferTo
     * throws.
     */
    private static void copy(final File fromFile, final File toFile) throws IOException {
        FileInputStream inStream = new FileInputStream(fromFile);
        try {
            FileOutputStream outStream = new FileOutputStream(toFile);
            try {
                FileChannel inChannel = inStream.getChannel();
                FileChannel outChannel = outStream.getChannel();
                inChannel.transferTo(0, inChannel.size(), outChannel);
            } finally {
                outStream.close();
            }
        } finally {
            inStream.close();
        }
    }

    /**
     * Reads the record in the final ENTRY_SIZE bytes. With three whole records the window starts
     * at offset 2 * ENTRY_SIZE, and wrap puts the buffer's position there, which is where the
     * Datapoint constructor reads from.
     */
    public static Track.Datapoint lastPoint(final byte[] inData) {
        if (inData == null || inData.length < Track.Datapoint.ENTRY_SIZE) {
            return null;
        }
        ByteBuffer bb = ByteBuffer.wrap(inData, inData.length - Track.Datapoint.ENTRY_SIZE, Track.Datapoint.ENTRY_SIZE);
        bb.order(ByteOrder.nativeOrder());
        return new Track.Datapoint(bb);
    }

    /**
     * Reads the first record. Returns null for null input or input shorter than one record, like
     * lastPoint.
     */
    public static Track.Datapoint firstPoint(final byte[] inData) {
        if (inData == null || inData.length < Track.Datapoint.ENTRY_SIZE) {
            return null;
        }
        try {
            ByteBuffer bb = ByteBuffer.wrap(inData, 0, Track.Datapoint.ENTRY_SIZE);
            bb.order(ByteOrder.nativeOrder());
            return new Track.Datapoint(bb);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }
}
