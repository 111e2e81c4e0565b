package nl.cyrevel.android.waterkaarten.modules.osm.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.NoSuchElementException;

import nl.cyrevel.android.waterkaarten.modules.osm.osmdroidoverride.WATMapViewRepository;

import org.osmdroid.tileprovider.MapTileProviderBase;
import org.osmdroid.views.MapView;
import org.osmdroid.views.MapViewRepository;

public class OSMMap extends MapView {

    /**
     * getRepository rebuilds this whenever it is null, so the view keeps a repository after
     * onDetach clears it.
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

    public OnUserDragListener dragListener;

    public interface OnUserDragListener {
        void didDrag();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        // getAction() is unmasked, but ACTION_MOVE has no pointer bits, so multi-finger moves
        // match too. didDrag can fire many times per gesture, and the event always goes on to
        // super.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (dragListener != null) {
                dragListener.didDrag();
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * True only between onDetach and the next getRepository call.
     */
    public boolean isDetached() {
        return mRepository == null;
    }

    // completely override to keep repository alive
    @Override
    public MapViewRepository getRepository() {
        if (mRepository == null) {
            mRepository = new WATMapViewRepository(this, getContext());
        }
        return mRepository;
    }

    @Override
    public void onDetach() {
        // Cleared before super runs, so the view counts as detached even if super.onDetach throws.
        mRepository = null;
        // A NoSuchElementException from the map's own detach is swallowed so detaching completes.
        try {
            super.onDetach();
        } catch (NoSuchElementException e) {
            // ignored
        }
    }
}
