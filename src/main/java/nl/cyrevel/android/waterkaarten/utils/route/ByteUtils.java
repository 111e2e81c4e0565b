/*
 * Reverses the record order of a packed track byte array while keeping each record's own bytes in
 * order. It splits the array into ENTRY_SIZE chunks, swaps them end to end and copies them back.
 */
package nl.cyrevel.android.waterkaarten.utils.route;

import nl.cyrevel.android.waterkaarten.model.Track;

public class ByteUtils {

    // Reverses the order of the 40-byte records in the array.
    public static byte[] reverseTrackByteArray(byte[] bytes_in) {
        int i;

        if (bytes_in == null) return bytes_in;

        // Only whole records become chunks. Leftover bytes after the last full record are not
        // copied, so that tail of the result stays zero.
        byte[][] chunks = new byte[bytes_in.length / Track.Datapoint.ENTRY_SIZE][];
        i = 0;
        for(int j = 0; j + Track.Datapoint.ENTRY_SIZE <= bytes_in.length; j += Track.Datapoint.ENTRY_SIZE){
            byte[] chunk = new byte[Track.Datapoint.ENTRY_SIZE];
            int k = 0;
            for(int j2 = j; j2 < j+Track.Datapoint.ENTRY_SIZE; j2++, k++)
                chunk[k] = bytes_in[j2];
            chunks[i++] = chunk;
        }
        // Swaps from both ends toward the middle, so A,B,C becomes C,B,A and the middle record of
        // an odd count stays put.
        for(int j=0, l = chunks.length - 1; j < l; j++, l--){
            byte[] x = chunks[j];
            chunks[j] = chunks[l];
            chunks[l] = x;
        }
        byte[] bytes = new byte[bytes_in.length];
        for(int j = 0; j < chunks.length; j++)
            for(i = 0; i < chunks[j].length; i++)
                bytes[j * Track.Datapoint.ENTRY_SIZE + i] = chunks[j][i];
        return bytes;
    }

}
