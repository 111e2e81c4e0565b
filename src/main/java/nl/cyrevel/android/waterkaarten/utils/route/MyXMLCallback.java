/*
 * Receives each element MyXML finishes parsing while a static callback is set.
 */
package nl.cyrevel.android.waterkaarten.utils.route;

public interface MyXMLCallback {
    void foundTag(MyXML parentXml, Object callbackObject);
}
