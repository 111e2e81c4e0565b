/*
 * An osmdroid online tile source whose tile URL is built from the base url, zoom, x and y, joined
 * by slashes and followed by the file ending.
 */
package nl.cyrevel.android.waterkaarten.modules.osm.osmdroidoverride;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

/**
 * Online tile source of the water map: tiles are read from {base url}/{zoom}/{x}/{y}{ending},
 * e.g. "https://tiles/styles/waterkaarten_v6/15/16834/10770.jpg".
 */
public class WATTileSource extends OnlineTileSourceBase {

    public WATTileSource(final String aName, final int aZoomMinLevel, final int aZoomMaxLevel,
                         final int aTileSizePixels, final String aImageFilenameEnding, final String[] aBaseUrl) {
        super(aName, aZoomMinLevel, aZoomMaxLevel, aTileSizePixels, aImageFilenameEnding, aBaseUrl);
    }

    @Override
    public String getTileURLString(final long pMapTileIndex) {
        // Example: base "base", zoom 15, x 16834, y 10770, ending ".png" gives
        // "base/15/16834/10770.png". The ending must carry its own dot, since none is added.
        return getBaseUrl() + "/" + MapTileIndex.getZoom(pMapTileIndex) + "/" + MapTileIndex.getX(pMapTileIndex)
                + "/" + MapTileIndex.getY(pMapTileIndex) + mImageFilenameEnding;
    }
}
