/*
 * Assembles an osmdroid tile provider that looks up tiles through an ordered chain: local cache
 * storage, a file archive provider, an approximater that builds approximate tiles from those two
 * sources, and a network downloader that stores fetched tiles through the shared tile writer. The
 * constructor builds the chain and configures the tile cache to protect tiles and pre-load only
 * from local sources. It then makes sure the approximater sits ahead of the downloader.
 * isDowngradedMode tells the base class when network providers cannot serve a tile, and detach
 * releases the writer.
 */
package nl.cyrevel.android.waterkaarten.modules.osm.osmdroidoverride;

import org.osmdroid.tileprovider.IMapTileProviderCallback;
import org.osmdroid.tileprovider.IRegisterReceiver;
import org.osmdroid.tileprovider.MapTileProviderArray;
import org.osmdroid.tileprovider.modules.IFilesystemCache;
import org.osmdroid.tileprovider.modules.INetworkAvailablityCheck;
import org.osmdroid.tileprovider.modules.MapTileApproximater;
import org.osmdroid.tileprovider.modules.MapTileDownloader;
import org.osmdroid.tileprovider.modules.MapTileFileStorageProviderBase;
import org.osmdroid.tileprovider.modules.MapTileFilesystemProvider;
import org.osmdroid.tileprovider.modules.MapTileModuleProviderBase;
import org.osmdroid.tileprovider.modules.MapTileSqlCacheProvider;
import org.osmdroid.tileprovider.modules.SqlTileWriter;
import org.osmdroid.tileprovider.modules.TileWriter;
import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.util.MapTileAreaBorderComputer;
import org.osmdroid.util.MapTileAreaZoomComputer;
import org.osmdroid.util.MapTileIndex;

/**
 * override class of MapTileProviderBasic to allow to initialize it with a custom FileArchiveProvider
  */

public class WATMapTileProviderBasic extends MapTileProviderArray implements IMapTileProviderCallback {
    /**
     * map tile download provider
     */
    private final MapTileDownloader mDownloaderProvider;

    /**
     * tile writer
     */
    private IFilesystemCache tileWriter;


    /**
     * The best approximation provider
     */
    private final MapTileApproximater mApproximationProvider;

    /**
     * A network availability check
     */
    private final INetworkAvailablityCheck mNetworkAvailabilityCheck;

    /**
     * Constructor
     *
     * @param cacheWriter the cache writer, or null to use a SqlTileWriter
     */
    public WATMapTileProviderBasic(final IRegisterReceiver pRegisterReceiver,
                                   final INetworkAvailablityCheck aNetworkAvailabilityCheck, final ITileSource pTileSource, IFilesystemCache cacheWriter) {
        // Providers are added to mTileProviderList in lookup order.
        super(pTileSource, pRegisterReceiver);

        mNetworkAvailabilityCheck = aNetworkAvailabilityCheck;
        // A null writer falls back to a SqlTileWriter. The same writer instance is later given to
        // the downloader, so downloaded tiles land in the store that the storage provider reads.
        if (cacheWriter != null) {
            this.tileWriter = cacheWriter;
        } else {
            this.tileWriter = new SqlTileWriter();
        }

        final MapTileFileStorageProviderBase mapTileFileStorageProviderBase = getMapTileFileStorageProviderBase(pRegisterReceiver, pTileSource, this.tileWriter);
        mTileProviderList.add(mapTileFileStorageProviderBase);

        WATMapTileFileArchiveProvider fileArchiveProvider = new WATMapTileFileArchiveProvider(pRegisterReceiver,
                pTileSource, null, true);
        mTileProviderList.add(fileArchiveProvider);

        mApproximationProvider = new MapTileApproximater();
        mTileProviderList.add(mApproximationProvider);
        mApproximationProvider.addProvider(mapTileFileStorageProviderBase);
        mApproximationProvider.addProvider(fileArchiveProvider);

        mDownloaderProvider = new MapTileDownloader(pTileSource, this.tileWriter, aNetworkAvailabilityCheck);
        mTileProviderList.add(mDownloaderProvider);

        // Registers computers for tile areas that the cache keeps from eviction, one at zoom delta
        // -1 and one adding a one-tile border. Automatic capacity growth is then turned off.
        getTileCache().getProtectedTileComputers().add(new MapTileAreaZoomComputer(-1));
        getTileCache().getProtectedTileComputers().add(new MapTileAreaBorderComputer(1));
        getTileCache().setAutoEnsureCapacity(false);
        getTileCache().setStressedMemory(true);
        // Pre-caching reads only from the two local sources, never from the downloader.
        getTileCache().getPreCache().addProvider(mapTileFileStorageProviderBase);
        getTileCache().getPreCache().addProvider(fileArchiveProvider);
        
        getTileCache().getProtectedTileContainers().add(this);

        // With the list ordered storage, archive, approximater, downloader, the approximater at
        // index 2 already precedes the downloader at index 3, so this call leaves the list
        // unchanged.
        setOfflineFirst(true);
    }

    /**
     * Get tile writer
     * @return tile writer
     */
    @Override
    public IFilesystemCache getTileWriter() {
        return this.tileWriter;
    }

    /**
     * detach
     */
    @Override
    public void detach() {
        // After detach the writer field is null, so getTileWriter returns null from then on.
        if (this.tileWriter != null) {
            this.tileWriter.onDetach();
        }
        this.tileWriter = null;
        super.detach();
    }

    /*
     * Downgraded when there is no network, data connection is not used, or the tile's zoom level
     * lies outside the range covered by the providers that use a data connection.
     */
    @Override
    protected boolean isDowngradedMode(final long pMapTileIndex) {
        // Checks run in order: missing network, data connection turned off, then the zoom range.
        if (mNetworkAvailabilityCheck != null
                && !mNetworkAvailabilityCheck.getNetworkAvailable()) {
            return true;
        } else if (!useDataConnection()) {
            return true;
        } else {
            int rangeMinimumZoomLevel = -1;
            int rangeMaximumZoomLevel = -1;

            // The range is the union of zoom levels over providers that use a data connection. The
            // value -1 marks that no such provider has been found yet.
            for (final MapTileModuleProviderBase tileProvider : mTileProviderList) {
                if (tileProvider.getUsesDataConnection()) {
                    final int providerMinimumZoomLevel = tileProvider.getMinimumZoomLevel();
                    final int providerMaximumZoomLevel = tileProvider.getMaximumZoomLevel();
                    if (rangeMinimumZoomLevel == -1 || rangeMinimumZoomLevel > providerMinimumZoomLevel) {
                        rangeMinimumZoomLevel = providerMinimumZoomLevel;
                    }
                    if (rangeMaximumZoomLevel == -1 || rangeMaximumZoomLevel < providerMaximumZoomLevel) {
                        rangeMaximumZoomLevel = providerMaximumZoomLevel;
                    }
                }
            }

            // When no provider uses a data connection, both bounds stay at -1, which counts as
            // downgraded.
            if (rangeMinimumZoomLevel == -1 || rangeMaximumZoomLevel == -1) {
                return true;
            }

            final int zoomLevel = MapTileIndex.getZoom(pMapTileIndex);
            // For example, with network providers covering zoom 0 to 19, a tile at zoom 20 is
            // downgraded and one at zoom 12 is not.
            return zoomLevel < rangeMinimumZoomLevel || rangeMaximumZoomLevel < zoomLevel;
        }
    }

    /**
     * Get MapTileFileStorageProviderBase,
     * avoiding MapTileFilesystemProvider if we can't write to a TileWriter.
     */
    private static MapTileFileStorageProviderBase getMapTileFileStorageProviderBase(IRegisterReceiver pRegisterReceiver,
                                                                                    ITileSource pTileSource,
                                                                                    IFilesystemCache pTileWriter) {
        // A file-based TileWriter pairs with the filesystem reader. Any other writer, including
        // the default SqlTileWriter, pairs with the SQL cache reader, so reads come from the store
        // the writer fills.
        if (pTileWriter instanceof TileWriter) {
            return new MapTileFilesystemProvider(pRegisterReceiver, pTileSource);
        } else {
            return new MapTileSqlCacheProvider(pRegisterReceiver, pTileSource);
        }
    }

    /**
     * Set Offline First
     *
     * @param pOfflineFirst whether the approximation provider should come before the downloader
     * @return false if either provider is missing from the provider list
     */
    private boolean setOfflineFirst(final boolean pOfflineFirst) {
        int downloadProviderPosition = -1;
        int approximationProviderPosition = -1;
        int position = 0;
        for (final MapTileModuleProviderBase tileProvider : mTileProviderList) {
            // Only the first occurrence of each provider is recorded, compared by identity.
            if (downloadProviderPosition == -1 && tileProvider == mDownloaderProvider) {
                downloadProviderPosition = position;
            }
            if (approximationProviderPosition == -1 && tileProvider == mApproximationProvider) {
                approximationProviderPosition = position;
            }
            position++;
        }

        if (downloadProviderPosition == -1 || approximationProviderPosition == -1) {
            return false;
        }

        // The providers are already in the requested order, so nothing moves.
        if (approximationProviderPosition < downloadProviderPosition && pOfflineFirst) {
            return true;
        }
        if (approximationProviderPosition > downloadProviderPosition && !pOfflineFirst) {
            return true;
        }

        // Swaps the two providers' slots and leaves every other provider where it was.
        mTileProviderList.set(downloadProviderPosition, mApproximationProvider);
        mTileProviderList.set(approximationProviderPosition, mDownloaderProvider);
        return true;
    }
}
