/*
 * Receives the count of each piece that streamXML writes.
 */
package nl.cyrevel.android.waterkaarten.utils.route;

public interface MyXMLProgressListener {
    void bytesWritten(int count);
}
