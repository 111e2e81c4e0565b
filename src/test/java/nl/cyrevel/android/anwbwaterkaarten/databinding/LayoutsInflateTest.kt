/*
 * Checks under Robolectric that resources and binding classes inflate. Every XML file in the main
 * layout folder is looked up by name in R.layout and inflated. Every Binding.java source in this
 * package is loaded and its static inflate is called. One data-binding Impl is then driven by
 * hand. Both lists are read from the source tree on disk, so the tests rely on the working
 * directory being the module root.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import nl.cyrevel.android.anwbwaterkaarten.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LayoutsInflateTest {

    /**
     * Material Components theme around the application, so layouts with Material widgets and theme
     * attributes can resolve them.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light)
    private val inflater = LayoutInflater.from(context)
    private val pkg = javaClass.`package`!!.name

    @Test
    fun everyLayoutInflates() {
        // The file name without .xml is the R.layout field name: popup_loading.xml gives
        // R.layout.popup_loading. A missing folder makes list() null, and !! fails instead of
        // passing with nothing checked.
        for (name in File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }) {
            val id = R.layout::class.java.getField(name).getInt(null)
            // The FrameLayout parent supplies root layout params without attaching the inflated
            // view.
            assertNotNull(name, inflater.inflate(id, FrameLayout(context), false))
        }
    }

    /** Each binding class inflates its layout through its own inflate (data bindings through the app's mapper). */
    @Test
    fun everyBindingClassInflatesItsLayout() {
        // Collects the simple name of every binding whose inflate or getRoot throws, printing each
        // stack trace, so one run reports all failures together.
        val failed = File("src/main/java/${pkg.replace('.', '/')}").list()!!.filter { it.endsWith("Binding.java") }
                .map { Class.forName("$pkg.${it.removeSuffix(".java")}") }
                .mapNotNull { cls ->
                    runCatching { cls.getMethod("getRoot").invoke(cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater))!! }
                            .exceptionOrNull()?.let { e -> e.printStackTrace(); cls.simpleName }
                }
        assertEquals(emptyList<String>(), failed)
    }

    @Test
    fun dataBindingShowsItsVariable() {
        val root = inflater.inflate(R.layout.item_poi_detail_section_header, null) as LinearLayout
        // The Impl constructor is called with a null component and the inflated root as its view.
        val binding = ItemPoiDetailSectionHeaderBindingImpl(null, root)
        binding.title = "Openings"
        binding.executePendingBindings()
        assertEquals("Openings", (root.getChildAt(0) as TextView).text.toString())
    }
}
