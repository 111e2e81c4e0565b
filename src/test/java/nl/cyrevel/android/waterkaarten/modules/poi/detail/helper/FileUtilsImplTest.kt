/*
 * Checks FileUtilsImpl with jpg and png as the accepted extensions. An existing file with an
 * accepted extension comes back as Created, a wrong extension as InvalidFormat and a missing file
 * as NotFound. Content behind a file URI is copied into the cache directory, and the same
 * extension check applies.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.helper

import android.net.Uri
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FileUtilsImplTest {

    private val context = RuntimeEnvironment.getApplication()
    private val fileUtils = FileUtilsImpl(context, arrayOf("jpg", "png"))

    private fun photo(name: String) = File(context.filesDir, name).apply { writeText("img") }

    @Test
    fun onlyExistingFilesOfAcceptedFormatsAreCreated() {
        // a.JPG is accepted although the list is lower-case, so the extension check ignores case.
        assertEquals(FileUtils.Result.Created(photo("a.JPG")), fileUtils.createFile(photo("a.JPG")))
        assertEquals(FileUtils.Result.InvalidFormat, fileUtils.createFile(photo("a.gif")))
        // This file is never written, so it does not exist.
        assertEquals(FileUtils.Result.NotFound, fileUtils.createFile(File(context.filesDir, "none.png")))
    }

    @Test
    fun uriContentIsCopiedToTheCache() {
        val result = fileUtils.createFileByUri(Uri.fromFile(photo("b.png")))
        val copy = (result as FileUtils.Result.Created).file
        assertTrue(copy.path.startsWith(context.cacheDir.path))
        assertEquals("img", copy.readText())
        // b.txt exists but is refused for its extension.
        assertEquals(FileUtils.Result.InvalidFormat, fileUtils.createFileByUri(Uri.fromFile(photo("b.txt"))))
    }
}
