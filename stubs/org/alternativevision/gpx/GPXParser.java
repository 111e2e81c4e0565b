// Stand-in for org.alternativevision.gpx.GPXParser (gpx-parser, not served): reads the routes
// (rte/rtept) and tracks (trk/trkseg/trkpt) of a GPX file into the beans and writes them back as
// GPX 1.1, with the DOM parser and transformer of the platform.
package org.alternativevision.gpx;

import org.alternativevision.gpx.beans.GPX;
import org.alternativevision.gpx.beans.Route;
import org.alternativevision.gpx.beans.Track;
import org.alternativevision.gpx.beans.Waypoint;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * Reads only rte and trk elements; wpt elements and metadata are ignored, unlike the library's
 * parser, which also fills the document's waypoints. For each point it keeps only lat and lon.
 */
public class GPXParser {
    private static final String NAMESPACE = "http://www.topografix.com/GPX/1/1";

    public GPX parseGPX(InputStream in) throws ParserConfigurationException, SAXException, IOException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element root = factory.newDocumentBuilder().parse(in).getDocumentElement();
        if (!"gpx".equals(localName(root))) {
            throw new SAXException("Not a GPX document: " + localName(root));
        }
        GPX gpx = new GPX();
        gpx.setCreator(attribute(root, "creator"));
        for (Element child : children(root)) {
            if ("rte".equals(localName(child))) {
                Route route = new Route();
                for (Element e : children(child)) {
                    if ("name".equals(localName(e))) {
                        route.setName(e.getTextContent());
                    } else if ("rtept".equals(localName(e))) {
                        route.getRoutePoints().add(parseWaypoint(e));
                    }
                }
                gpx.addRoute(route);
            } else if ("trk".equals(localName(child))) {
                Track track = new Track();
                for (Element e : children(child)) {
                    if ("name".equals(localName(e))) {
                        track.setName(e.getTextContent());
                    } else if ("trkseg".equals(localName(e))) {
                        for (Element point : children(e)) {
                            if ("trkpt".equals(localName(point))) {
                                track.getTrackPoints().add(parseWaypoint(point));
                            }
                        }
                    }
                }
                gpx.addTrack(track);
            }
        }
        return gpx;
    }

    public void writeGPX(GPX gpx, OutputStream out) throws ParserConfigurationException, TransformerException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().newDocument();
        Element root = doc.createElementNS(NAMESPACE, "gpx");
        root.setAttribute("version", "1.1");
        if (gpx.getCreator() != null) {
            root.setAttribute("creator", gpx.getCreator());
        }
        doc.appendChild(root);
        if (gpx.getRoutes() != null) {
            for (Route route : gpx.getRoutes()) {
                Element rte = append(root, "rte");
                appendName(rte, route.getName());
                for (Waypoint point : route.getRoutePoints()) {
                    appendWaypoint(rte, "rtept", point);
                }
            }
        }
        if (gpx.getTracks() != null) {
            for (Track track : gpx.getTracks()) {
                Element trk = append(root, "trk");
                appendName(trk, track.getName());
                Element segment = append(trk, "trkseg");
                for (Waypoint point : track.getTrackPoints()) {
                    appendWaypoint(segment, "trkpt", point);
                }
            }
        }
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.transform(new DOMSource(doc), new StreamResult(out));
    }

    /**
     * Only lat and lon are read here; the library's parser also reads child elements such as ele,
     * time and name into the Waypoint.
     */
    private static Waypoint parseWaypoint(Element e) {
        Waypoint point = new Waypoint();
        point.setLatitude(Double.valueOf(e.getAttribute("lat")));
        point.setLongitude(Double.valueOf(e.getAttribute("lon")));
        return point;
    }

    private static void appendWaypoint(Element parent, String tag, Waypoint point) {
        Element e = append(parent, tag);
        e.setAttribute("lat", String.valueOf(point.getLatitude()));
        e.setAttribute("lon", String.valueOf(point.getLongitude()));
    }

    private static void appendName(Element parent, String name) {
        if (name != null) {
            append(parent, "name").setTextContent(name);
        }
    }

    private static Element append(Element parent, String tag) {
        Element e = parent.getOwnerDocument().createElementNS(NAMESPACE, tag);
        parent.appendChild(e);
        return e;
    }

    private static String attribute(Element e, String name) {
        return e.hasAttribute(name) ? e.getAttribute(name) : null;
    }

    private static String localName(Node node) {
        return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
    }

    private static List<Element> children(Element parent) {
        List<Element> result = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                result.add((Element) n);
            }
        }
        return result;
    }
}
