/*
 * Supplies osmdroid's file archive provider with its tile archives. Archives given by the caller
 * are passed through unchanged. When none are given, every file in the configured tile cache
 * directory that ArchiveFileFactory can open is used instead. Each archive found that way gets the
 * provider's ignoreTileSource setting.
 */
package nl.cyrevel.android.waterkaarten.modules.osm.osmdroidoverride;

import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.IRegisterReceiver;
import org.osmdroid.tileprovider.modules.ArchiveFileFactory;
import org.osmdroid.tileprovider.modules.IArchiveFile;
import org.osmdroid.tileprovider.modules.MapTileFileArchiveProvider;
import org.osmdroid.tileprovider.tilesource.ITileSource;

import java.io.File;
import java.util.ArrayList;

/**
 * File archive provider that reads the downloaded map area archives from the osmdroid tile
 * cache dir (the "tiles" dir the map areas are unpacked into), when no archives are given.
 */
public class WATMapTileFileArchiveProvider extends MapTileFileArchiveProvider {

    public WATMapTileFileArchiveProvider(final IRegisterReceiver pRegisterReceiver, final ITileSource pTileSource,
                                         final IArchiveFile[] pArchives, final boolean ignoreTileSource) {
        // The fallback has to be computed inside the super call, before the object exists, which
        // is why findAreaArchives is static.
        super(pRegisterReceiver, pTileSource,
                pArchives != null ? pArchives : findAreaArchives(ignoreTileSource), ignoreTileSource);
    }

    private static IArchiveFile[] findAreaArchives(final boolean ignoreTileSource) {
        final ArrayList<IArchiveFile> archives = new ArrayList<>();
        // listFiles returns null if the directory is missing or unreadable; the result is then an
        // empty array.
        final File[] files = Configuration.getInstance().getOsmdroidTileCache().listFiles();
        if (files != null) {
            for (final File file : files) {
                // Null for files it has no reader for; those are skipped.
                final IArchiveFile archive = ArchiveFileFactory.getArchiveFile(file);
                if (archive != null) {
                    archive.setIgnoreTileSource(ignoreTileSource);
                    archives.add(archive);
                }
            }
        }
        // An empty list gives a zero-length array, never null.
        return archives.toArray(new IArchiveFile[0]);
    }
}
