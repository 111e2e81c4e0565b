/*
 * A map view built on osmdroid's MapView that adds four things: it keeps its own repository
 * object, it tells an optional listener when the user drags, it reapplies the centre offset from
 * `mapCenterMode` after each size change, and it zooms to a bounding box while leaving room for
 * padding. `onDetach` clears the repository. `getRepository` then creates a new one the next time
 * it is asked for, and `isDetached` reports whether that has happened yet.
 */
package nl.cyrevel.android.waterkaarten.modules.osm.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.NoSuchElementException;

import nl.cyrevel.android.waterkaarten.model.MapCenterMode;
import nl.cyrevel.android.waterkaarten.modules.osm.osmdroidoverride.WATMapViewRepository;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.tileprovider.MapTileProviderBase;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapPadding;
import org.osmdroid.views.MapView;
import org.osmdroid.views.MapViewRepository;
import org.osmdroid.views.Projection;

public class OSMMap extends MapView {

    /**
     * Set when the view is built. Set to null by `onDetach`, and created again on demand by
     * `getRepository`, so a null value means the view has been detached.
     */
    private MapViewRepository mRepository = new WATMapViewRepository(this, getContext());

    public OSMMap(Context context) {
        super(context);
    }

    public OSMMap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OSMMap(Context context, MapTileProviderBase aTileProvider) {
        super(context, aTileProvider);
    }

    public OSMMap(Context context, MapTileProviderBase aTileProvider, Handler tileRequestCompleteHandler) {
        super(context, aTileProvider, tileRequestCompleteHandler);
    }

    public OSMMap(Context context, MapTileProviderBase aTileProvider, Handler tileRequestCompleteHandler, AttributeSet attrs) {
        super(context, aTileProvider, tileRequestCompleteHandler, attrs);
    }

    public OSMMap(Context context, MapTileProviderBase aTileProvider, Handler tileRequestCompleteHandler, AttributeSet attrs, boolean hardwareAccelerated) {
        super(context, aTileProvider, tileRequestCompleteHandler, attrs, hardwareAccelerated);
    }

    /**
     * Optional. When it is null, drag events are still handled by the map but nobody is told.
     */
    public OnUserDragListener dragListener;

    /**
     * How the map centre is offset while following the location; null when not following. The
     * offset is set again when the view's size changes, as it depends on the height.
     */
    public MapCenterMode mapCenterMode;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs after `super.onSizeChanged`, so the offsets are worked out from the view's new
        // width and height.
        if (mapCenterMode != null) {
            setMapCenterOffset(mapCenterMode.getCenterOffsetX(this), mapCenterMode.getCenterOffsetY(this));
        }
    }

    /**
     * Zooms so the box fits the part of the view inside the padding, with the box centred in that
     * part. For example, a bottom padding of 400 px moves the box centre 200 px up.
     */
    public void zoomToBoundingBox(BoundingBox box, boolean animated, MapPadding padding) {
        // The zoom is chosen for the view's size minus the padding. For example, a 1080 x 1920
        // view with 200 px of vertical padding fits the box into 1080 x 1720.
        double zoom = getTileSystem().getBoundingBoxZoom(box,
                getWidth() - padding.horizontalPadding(), getHeight() - padding.verticalPadding());
        // `Double.MIN_VALUE` and any zoom above the view's maximum are both replaced by the
        // maximum zoom level.
        if (zoom == Double.MIN_VALUE || zoom > getMaxZoomLevel()) {
            zoom = getMaxZoomLevel();
        }
        // Also lifted to at least the minimum zoom level, so the result always lies within the
        // view's zoom range.
        zoom = Math.max(zoom, getMinZoomLevel());
        final GeoPoint boxCenter = box.getCenterWithDateLine();
        // A separate projection at the target zoom, centred on the box, lets a pixel shift be
        // turned into a geographic centre before the real map moves.
        final Projection projection = new Projection(zoom, getWidth(), getHeight(), boxCenter,
                getMapOrientation(), isHorizontalMapRepetitionEnabled(), isVerticalMapRepetitionEnabled(),
                getMapCenterOffsetX(), getMapCenterOffsetY());
        final android.graphics.Point boxCenterPixels = projection.toPixels(boxCenter, null);
        // The centre is shifted by half the difference between opposite paddings. With top 0 and
        // bottom 400, y becomes y + 200, so the map centre sits 200 px below the box centre and
        // the box shows 200 px above the view's middle.
        final IGeoPoint center = projection.fromPixels(
                boxCenterPixels.x - (padding.getStart() - padding.getEnd()) / 2,
                boxCenterPixels.y - (padding.getTop() - padding.getBottom()) / 2);
        if (animated) {
            getController().animateTo(center, zoom, null);
        } else {
            // Without animation, the zoom is set first and the computed centre is applied after
            // it.
            getController().setZoom(zoom);
            getController().setCenter(center);
        }
    }

    public interface OnUserDragListener {
        void didDrag();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        // Every MOVE event calls `didDrag`, so one drag notifies the listener many times. The
        // event then always goes on to `super` for normal map handling.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (dragListener != null) {
                dragListener.didDrag();
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * True only between `onDetach` and the next call to `getRepository`.
     */
    public boolean isDetached() {
        return mRepository == null;
    }

    // completely override to keep repository alive
    @Override
    public MapViewRepository getRepository() {
        // Makes a new repository on demand, so callers after a detach get a working one instead of
        // null.
        if (mRepository == null) {
            mRepository = new WATMapViewRepository(this, getContext());
        }
        return mRepository;
    }

    @Override
    public void onDetach() {
        // Cleared before `super.onDetach`, so `isDetached` reports true even if the call below
        // throws.
        mRepository = null;
        // A `NoSuchElementException` from the base detach is swallowed. Any other exception still
        // propagates.
        try {
            super.onDetach();
        } catch (NoSuchElementException e) {
            // ignored
        }
    }
}
