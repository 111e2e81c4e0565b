/*
 * A mutable XML element tree, built either by hand with the chaining addChild and setAttribute
 * methods or by parse. Parse drives a SAX reader and passes the content-handler role down to a new
 * node at each start tag and back to the parent at each end tag. Finished trees are searched by
 * tag name and written out as indented text, as one packed string, or straight to a stream. Each
 * node also acts as a Map over its children, a Map.Entry of its own tag and text, and an Iterable
 * over its children. A node carries text in value or, when value is null, a file whose contents
 * are written out Base64-encoded.
 */
package nl.cyrevel.android.waterkaarten.utils.route;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import nl.cyrevel.android.waterkaarten.utils.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class MyXML extends DefaultHandler
        implements Map<String, String>, Map.Entry<String, String>, Iterable<MyXML> {

    public static final String LINE_STRING_TAG = "LineString";
    public static final String COORDINATES_TAG = "coordinates";
    public static final String DOCUMENT_TAG = "Document";
    public static final String PLACEMARK_TAG = "Placemark";
    public static final String EXTENDED_DATA_TAG = "ExtendedData";
    public static final String VERSION_TAG = "anwbwk:version";
    public static final String NAME_TAG = "anwbwk:name";
    public static final String ROUTE_TYPE_TAG = "anwbwk:type";
    public static final String UNIQUE_ID_TAG = "anwbwk:uniqueId";
    public static final String DATE_CREATED_TAG = "anwbwk:tCreated";
    public static final String DATE_STARTED_TAG = "anwbwk:tStart";
    public static final String DATE_ENDED_TAG = "anwbwk:tEnd";

    private String value = "";
    /**
     * Shared by every instance: when set, it is told about each element as parsing finishes it.
     */
    private static MyXMLCallback staticCallback = null;

    public String tagName;
    /**
     * Set only by the parse constructor, so endElement can hand the handler role back; nodes built
     * by hand leave it null.
     */
    public MyXML parent;
    public ArrayList<MyXML> items = new ArrayList<>();
    private XMLReader xmlreader;
    /**
     * Present from the parse constructor until endElement; while it is null, characters are sent
     * to fos instead.
     */
    private StringBuilder sb = null;
    private static String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>";
    private Base64.OutputStream fos = null;
    public File file = null;
    /**
     * Kept in a HashMap, so the order of attributes in any output is unspecified.
     */
    public HashMap<String, String> attributes = new HashMap<>();


    //
    // Create Empty item
    //

    public MyXML(String tag) {
        tagName = tag;
    }

    public MyXML(String tag, MyXML item) {
        tagName = tag;
        addChild(item);
    }

    public MyXML(String tag, String _value) {
        tagName = tag;
        value = _value;
    }

    public MyXML(String tag, boolean _value) {
        tagName = tag;
        value = _value ? "true" : "false";
    }

    /**
     * Value is null so that the serializers and findTagValueNamed use the file instead of text.
     */
    public MyXML(String tag, File _file) {
        tagName = tag;
        value = null;
        file = _file;
    }

    //
    // Parse from xml reader
    //

    public MyXML(XMLReader _xmlreader, MyXML _parent, String _tagName) {
        xmlreader = _xmlreader;
        parent = _parent;
        tagName = _tagName;
        sb = new StringBuilder();
    }

    public static MyXML parse(InputSource source) throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // Without namespace processing, element names arrive as written, prefix included (such as
        // anwbwk:version), which is the form the tag constants match.
        factory.setNamespaceAware(false);
        factory.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
        SAXParser saxParser = factory.newSAXParser();

        // create the root glob
        XMLReader reader = saxParser.getXMLReader();
        // do not resolve external entities
        try {
            // If the reader rejects these features, the error is logged and parsing continues
            // without them.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {
            Logger.error(e);
        }
        // This synthetic node collects the top-level elements.
        MyXML root = new MyXML(reader, null, "root");
        // Parse errors, including the interruption raised in startElement, are only logged, so a
        // partial tree can be returned.
        try {
            reader.setContentHandler(root);
            reader.parse(source);
        } catch (Exception e) {
            Logger.error(e);
        }
        // A normal document has one top-level element, which is returned directly; otherwise the
        // synthetic node named root is returned.
        if (root.items.size() == 1) {
            return root.items.get(0);
        }
        return root;
    }

    public MyXML addChild(MyXML item) {
        items.add(item);
        return this;
    }

    public MyXML addChild(String tag, String value) {
        items.add(new MyXML(tag, value));
        return this;
    }

    public MyXML addChild(String tag, boolean value) {
        items.add(new MyXML(tag, value));
        return this;
    }

    public MyXML setAttribute(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    public MyXML setAttribute(String key, int value) {
        return setAttribute(key, "" + value);
    }

    /**
     * Drops children and text to free memory; tag, attributes and file are kept.
     */
    public void cleanup() {
        items = new ArrayList<>();
        value = "";
        Runtime.getRuntime().gc();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Thread.interrupted clears the flag while checking it; the exception ends the parse
        // through the catch in parse.
        if (Thread.interrupted()) {
            throw new SAXException("Thread interrupted", new InterruptedException());
        }
        MyXML newItem = new MyXML(xmlreader, this, qName);
        for (int i = attributes.getLength() - 1; i >= 0; i--) {
            newItem.setAttribute(attributes.getQName(i), attributes.getValue(i));
        }
        // Until its end tag, the new child receives the reader's events, so nested elements attach
        // under it.
        xmlreader.setContentHandler(newItem);
        items.add(newItem);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // The text is trimmed at both ends, and text split by child elements is joined:
        // <a>x<b/>y</a> gives a the value xy.
        if (sb != null) {
            value = sb.toString().trim();
            sb = null;
        } else {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw new SAXException("error writing file", e);
            }
        }
        // The callback sees the finished node, with its text and children in place, before control
        // returns to the parent.
        if (staticCallback != null) staticCallback.foundTag(this, null);
        xmlreader.setContentHandler(parent);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (sb != null) {
            sb.append(ch, start, length);
        } else {
            // With no text buffer, characters are written to fos one at a time, and a write
            // failure ends the parse as a SAXException.
            while (length-- != 0) {
                try {
                    fos.write(ch[start++]);
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new SAXException("error writing file", e);
                }
            }
        }
    }


    //
    // finding items in the returned structure
    //

    public String findTagValueNamed(String tag) {
        return findTagValueNamed(tag, 0);
    }

    /**
     * afterCount is zero-based, so 1 returns the second match in document order. A match backed by
     * a file yields the file's absolute path instead of text.
     */
    public String findTagValueNamed(String tag, int afterCount) {
        MyXML xml = findTagNamed(tag, afterCount, -1);
        if (xml == null) return null;
        if (xml.value == null) return xml.file.getAbsolutePath();
        return xml.value;
    }

    public MyXML findTagNamed(String tag) {
        return findTagNamed(tag, -1);
    }

    /**
     * Looks only at direct children and returns the first one with the tag.
     */
    public MyXML findChildTagNamed(String tag) {
        for (MyXML child : items) {
            if (child.tagName.equals(tag)) {
                return child;
            }
        }
        return null;
    }

    public String findChildTagValueNamed(String tag) {
        MyXML child = findChildTagNamed(tag);
        if (child == null) {
            return null;
        }
        return child.value;
    }

    /**
     * Depth 0 checks only this node and 1 adds its children. A negative depth never reaches 0, so
     * it searches the whole subtree.
     */
    public MyXML findTagNamed(String tag, int depth) {
        return findTagNamed(tag, 0, depth);
    }

    /**
     * Pre-order search that skips afterCount earlier matches. A match here that is not the one
     * wanted uses up one count through the post-decrement, and each child subtree searched without
     * success subtracts its own matches. Example: children p and q are both tagged x and
     * afterCount is 1; p matches with count 1 and returns null, its one match drops the count to
     * 0, and q is returned.
     */
    public MyXML findTagNamed(String tag, int afterCount, int depth) {
        if (tagName.equals(tag)) {
            if (afterCount-- == 0) return this;
        }
        if (depth == 0) return null;
        for (int i = 0; i < items.size(); i++) {
            MyXML item = items.get(i).findTagNamed(tag, afterCount, depth - 1);
            if (item != null) {
                return item;
            }
            afterCount -= items.get(i).countTagsNamed(tag, depth - 1);
        }
        return null;
    }

    /**
     * Counts with the same depth rule as findTagNamed, so the skipped totals line up.
     */
    private int countTagsNamed(String tag, int depth) {
        int count = tagName.equals(tag) ? 1 : 0;
        if (depth == 0) return count;
        for (MyXML child : items) {
            count += child.countTagsNamed(tag, depth - 1);
        }
        return count;
    }

    //
    // methods for encoding the structure back to an xml stream
    //
    @Override
    public String toString() {
        try {
            return indentedString();
        } catch (Exception e) {
            e.printStackTrace();
            return "Exception encoding xml: " + e.getLocalizedMessage();
        }
    }

    public String packedString() throws IOException {
        return indentedString(null);
    }

    public String indentedString() throws IOException {
        return indentedString("");
    }

    /**
     * A null indent gives the packed form, with no whitespace and file contents inlined as Base64.
     * Any other indent gives readable text, each level three spaces deeper, with files shown only
     * by path. Example: indentedString("") on a holding b with text x gives "<a>", newline, "
     * <b>x</b>", newline, "</a>", newline.
     */
    public String indentedString(String indent) throws IOException {
        StringBuilder sb = new StringBuilder();
        indentedString(indent, sb);
        return sb.toString();
    }

    public void indentedString(String indent, StringBuilder sb) throws IOException {
        if (indent != null) sb.append(indent);
        sb.append("<" + tagName);
        for (HashMap.Entry<String, String> entry : attributes.entrySet()) {
            // Values are escaped and double quotes become &quot;, so a value cannot close its own
            // quotes.
            sb.append(" " + entry.getKey() + "=\"" + escape(entry.getValue()).replace("\"", "&quot;") + "\"");
        }
        sb.append(">");

        if (value != null && value.length() > 0) {
            sb.append(escape(value));
        } else if (file != null) {
            if (indent == null) {
                Base64.InputStream fis = new Base64.InputStream(new BufferedInputStream(new FileInputStream(file)), 1);
                try {
                    byte[] buf = new byte[100 * 1024];
                    int len;
                    while ((len = fis.read(buf)) > 0) {
                        sb.append(new String(buf, 0, len));
                    }
                } finally {
                    fis.close();
                }
            } else {
                sb.append("File: " + file.getAbsolutePath() + "\n");
            }
        } else if (indent != null) {
            sb.append("\n");
        }
        for (int i = 0; i < items.size(); i++) {
            items.get(i).indentedString(indent == null ? null : indent + "   ", sb);
        }
        // Only elements whose opening line ended with a newline (empty text or a file) get the
        // indent before their closing tag; text elements close on the same line.
        if (indent != null && (value != null && value.length() == 0 || file != null)) {
            sb.append(indent);
        }
        sb.append("</" + tagName + ">");
        if (indent != null) {
            sb.append("\n");
        }
    }

    /**
     * Predicts the packed length without building the string. The 5 covers <, >, </ and > around
     * the tag written twice, and each attribute adds 4 for the space, = and two quotes. Example:
     * tag a with text x gives 5 + 2 + 1 = 8, the length of <a>x</a>.
     */
    public int packedSize() throws IOException {
        int count = 5 + tagName.length() * 2;
        for (HashMap.Entry<String, String> entry : attributes.entrySet()) {
            count += 4 + entry.getKey().length() + entry.getValue().length();
        }
        if (value != null) {
            count += escape(value).length();
        } else if (file != null) {
            // A 10-byte file gives 4 * (3 + 1) = 16 characters.
            long len = file.length();
            // 4 ascii bytes for 3 bytes in. rounded up.
            count += 4 * (len / 3 + (len % 3 > 0 ? 1 : 0));
        }
        for (int i = 0; i < items.size(); i++) {
            count += items.get(i).packedSize();
        }
        return count;
    }

    /**
     * Only the outermost call writes the declaration; nested elements go through streamXML alone.
     */
    public void streamXMLWithHeader(OutputStream os, MyXMLProgressListener callback) throws IOException {
        os.write(XML_HEADER.getBytes());
        streamXML(os, callback);
    }

    /**
     * Same layout as the packed string but written straight to the stream, with file content
     * copied in 100 KiB chunks, each flushed as it goes. The callback gets the count of every
     * piece written.
     */
    public void streamXML(OutputStream os, MyXMLProgressListener callback) throws IOException {
        String str = "<" + tagName;
        for (HashMap.Entry<String, String> entry : attributes.entrySet()) {
            str += " " + entry.getKey() + "=\"" + entry.getValue() + "\"";
        }
        str += ">";
        os.write(str.getBytes());
        if (callback != null)
            callback.bytesWritten(str.length());

        // Empty text writes nothing, so such an element is just its tags around its children.
        if (value != null && value.length() > 0) {
            os.write(escape(value).getBytes());
            if (callback != null)
                callback.bytesWritten(escape(value).length());
        } else if (file != null) {
            Base64.InputStream fis = new Base64.InputStream(new BufferedInputStream(new FileInputStream(file)), 1);
            try {
                byte[] buf = new byte[100 * 1024];
                int len;
                while ((len = fis.read(buf)) > 0) {
                    os.write(buf, 0, len);
                    os.flush();
                    if (callback != null)
                        callback.bytesWritten(len);
                }
            } finally {
                fis.close();
            }
        }
        for (int i = 0; i < items.size(); i++) {
            items.get(i).streamXML(os, callback);
        }
        str = "</" + tagName + ">";
        os.write(str.getBytes());
        if (callback != null)
            callback.bytesWritten(str.length());
    }

    /**
     * Skips the replacements when nothing needs escaping. "&" goes first so the "&" in "&lt;" is
     * not escaped again: "a<b&c" becomes "a&lt;b&amp;c". Quotes stay as they are.
     */
    private String escape(String str) {
        if (str.indexOf('<') == -1 && str.indexOf('>') == -1 && str.indexOf('&') == -1) {
            return str;
        }
        str = str.replace("&", "&amp;");
        str = str.replace("<", "&lt;");
        str = str.replace(">", "&gt;");
        return str;
    }


    //
    // Map implementation over the child items, keyed by their tag names.
    //

    @Override
    public void clear() {
        // Removes only the children; text and attributes stay.
        items.clear();
    }

    @Override
    public boolean containsKey(Object o) {
        Logger.v("anwb", "containsKey " + o);
        // True when any direct child has the tag given by o.toString().
        return findChildTagNamed(o.toString()) != null;
    }

    @Override
    public boolean containsValue(Object o) {
        Logger.v("anwb", "containsvalue " + o);
        for (MyXML child : items) {
            // A null argument matches a child whose value is null, such as one backed by a file.
            if (child.value == null && o == null) {
                return true;
            }
            if (child.value != null && o != null && child.value.equals(o)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String get(Object o) {
        // Returns the first child's text for the tag; later children with the same tag cannot be
        // reached through get.
        MyXML child = findChildTagNamed(o.toString());
        if (child == null) return null;
        return child.value;
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public String put(String k, String v) {
        // Appends without replacing, so a key can occur several times, and returns v rather than
        // any earlier value.
        items.add(new MyXML(k, v));
        return v;
    }

    @Override
    public void putAll(Map<? extends String, ? extends String> map) {
        for (Map.Entry<? extends String, ? extends String> entry : map.entrySet()) {
            items.add(new MyXML(entry.getKey(), entry.getValue()));
        }
    }

    @Override
    public String remove(Object o) {
        MyXML child = findChildTagNamed(o.toString());
        if (child != null) {
            // Removes only the first child with the tag.
            items.remove(child);
        }
        return child == null ? null : child.value;
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public Set<Entry<String, String>> entrySet() {
        // A copy of the children in document order; each child is itself an entry of its tag and
        // text.
        return new LinkedHashSet<>(items);
    }

    @Override
    public Set<String> keySet() {
        // A sorted copy, so repeated tags collapse into one key and the order is alphabetical, not
        // document order.
        TreeSet<String> keys = new TreeSet<>();
        for (MyXML item : items)
            keys.add(item.tagName);
        Logger.v("anwb", "keySet: " + keys);
        return keys;
    }

    @Override
    public Collection<String> values() {
        // Values follow child order and keep duplicates and nulls.
        ArrayList<String> values = new ArrayList<>();
        for (MyXML item : items)
            values.add(item.value);
        Logger.v("anwb", "values: " + values);
        return values;
    }

    @Override
    public String getKey() {
        return tagName;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String setValue(String value) {
        // Returns the new value, not the previous one.
        this.value = value;
        return value;
    }

    @Override
    public Iterator<MyXML> iterator() {
        // Iterates the live child list.
        return items.iterator();
    }
}
