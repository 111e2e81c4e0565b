package nl.cyrevel.android.waterkaarten.modules.osm.osmdroidoverride.bonus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Overlay that groups its markers by distance: a cluster starts at the first marker not yet
 * grouped and takes every other ungrouped marker within the radius (given in pixels, measured in
 * meters at the current zoom). Above the maximum clustering zoom level every marker stays alone.
 * The clusters are rebuilt when the zoom level changes or a marker is added.
 */
public class RadiusMarkerClusterer extends Overlay {
    protected final Context mContext;
    protected ArrayList<Marker> mItems = new ArrayList<>();
    protected ArrayList<StaticCluster> mClusters = new ArrayList<>();
    protected int mLastZoomLevel = -1;
    protected int mMaxClusteringZoomLevel = 17;
    protected int mRadiusInPixels = 100;
    protected double mRadiusInMeters;
    private boolean mItemsChanged;

    public RadiusMarkerClusterer(Context ctx) {
        super();
        mContext = ctx;
    }

    public void add(Marker marker) {
        mItems.add(marker);
        mItemsChanged = true;
    }

    public ArrayList<Marker> getItems() {
        return mItems;
    }

    /** Cluster radius in pixels. */
    public void setRadius(int radius) {
        mRadiusInPixels = radius;
    }

    /** Above this zoom level markers are not clustered. */
    public void setMaxClusteringZoomLevel(int zoom) {
        mMaxClusteringZoomLevel = zoom;
    }

    public ArrayList<StaticCluster> clusterer(MapView mapView) {
        final ArrayList<StaticCluster> clusters = new ArrayList<>();
        mRadiusInMeters = radiusInMeters(mapView, mRadiusInPixels);
        final boolean clustering = mapView.getZoomLevelDouble() <= mMaxClusteringZoomLevel;
        final ArrayList<Marker> ungrouped = new ArrayList<>(mItems);
        while (!ungrouped.isEmpty()) {
            final Marker seed = ungrouped.remove(0);
            final StaticCluster cluster = new StaticCluster(seed.getPosition());
            cluster.add(seed);
            if (clustering) {
                final Iterator<Marker> it = ungrouped.iterator();
                while (it.hasNext()) {
                    final Marker other = it.next();
                    if (seed.getPosition().distanceToAsDouble(other.getPosition()) <= mRadiusInMeters) {
                        cluster.add(other);
                        it.remove();
                    }
                }
            }
            clusters.add(cluster);
        }
        return clusters;
    }

    /** A single marker stands for itself; a group gets a marker with its size as text. */
    public Marker buildClusterMarker(StaticCluster cluster, MapView mapView) {
        if (cluster.getSize() == 1) {
            return cluster.getItem(0);
        }
        final Marker marker = new Marker(mapView, mContext);
        marker.setPosition(cluster.getPosition());
        marker.setTextIcon(String.valueOf(cluster.getSize()));
        return marker;
    }

    public void renderer(ArrayList<StaticCluster> clusters, Canvas canvas, MapView mapView) {
        for (final StaticCluster cluster : clusters) {
            cluster.setMarker(buildClusterMarker(cluster, mapView));
        }
    }

    /** Last drawn first, so touches reach the cluster on top. */
    public Iterable<StaticCluster> reversedClusters() {
        final ArrayList<StaticCluster> reversed = new ArrayList<>(mClusters);
        Collections.reverse(reversed);
        return reversed;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (shadow) return;
        final int zoomLevel = (int) mapView.getZoomLevelDouble();
        if ((zoomLevel != mLastZoomLevel || mItemsChanged) && !mapView.isAnimating()) {
            mClusters = clusterer(mapView);
            renderer(mClusters, canvas, mapView);
            mLastZoomLevel = zoomLevel;
            mItemsChanged = false;
        }
        for (final StaticCluster cluster : mClusters) {
            cluster.getMarker().draw(canvas, mapView.getProjection());
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
        for (final StaticCluster cluster : reversedClusters()) {
            if (cluster.getMarker().onSingleTapConfirmed(event, mapView)) return true;
        }
        return false;
    }

    /** Pixels to meters over the screen diagonal, so portrait and landscape cluster alike. */
    private static double radiusInMeters(MapView mapView, int pixels) {
        final Rect rect = mapView.getIntrinsicScreenRect(null);
        final double diagonalPixels = Math.hypot(rect.width(), rect.height());
        if (diagonalPixels == 0) return 0;
        return pixels * mapView.getBoundingBox().getDiagonalLengthInMeters() / diagonalPixels;
    }
}
