package nl.cyrevel.android.waterkaarten.utils.route;

public class ByteUtils {

    // Reverses the order of the 40-byte records in the array.
    public static byte[] reverseTrackByteArray(byte[] bytes_in) {
        int i;

        // A null array is passed back as null.
        if (bytes_in == null) return bytes_in;

        // Length is taken as whole 40-byte records: 120 bytes gives records 0, 1, 2, written back
        // as 2, 1, 0 with the bytes inside each record unchanged.
        byte[][] chunks = new byte[bytes_in.length / 40][];
        i = 0;
        for(int j = 0; j + 40 <= bytes_in.length; j += 40){
            byte[] chunk = new byte[40];
            int k = 0;
            for(int j2 = j; j2 < j+40; j2++, k++)
                chunk[k] = bytes_in[j2];
            chunks[i++] = chunk;
        }
        for(int j=0, l = chunks.length - 1; j < l; j++, l--){
            byte[] x = chunks[j];
            chunks[j] = chunks[l];
            chunks[l] = x;
        }
        byte[] bytes = new byte[bytes_in.length];
        for(int j = 0; j < chunks.length; j++)
            for(i = 0; i < chunks[j].length; i++)
                bytes[j * 40 + i] = chunks[j][i];
        return bytes;
    }

}
