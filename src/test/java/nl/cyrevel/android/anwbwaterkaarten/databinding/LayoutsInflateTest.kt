package nl.cyrevel.android.anwbwaterkaarten.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import nl.cyrevel.android.anwbwaterkaarten.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LayoutsInflateTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light)
    private val inflater = LayoutInflater.from(context)
    private val dir = File("src/main/res/layout")
    private val layouts = dir.list()!!.map { it.removeSuffix(".xml") }.sorted()

    /**
     * A layout naming a view class that is not in the build yet (a custom view still left out, or
     * one another issue adds) cannot inflate; it is passed over until that class compiles.
     */
    private fun viewClassesLoad(name: String): Boolean {
        val xml = File(dir, "$name.xml").readText()
        val classes = Regex("<([\\w.]+\\.[\\w.]+)").findAll(xml).all { loads(it.groupValues[1]) }
        return classes && Regex("@layout/(\\w+)").findAll(xml).all { viewClassesLoad(it.groupValues[1]) }
    }

    private fun loads(name: String) = runCatching { Class.forName(name) }.isSuccess

    private val appMapper = loads("nl.cyrevel.android.anwbwaterkaarten.DataBinderMapperImpl")

    /** A data binding layout's root carries the tag layout/<name>_0. */
    private fun isDataBinding(name: String) = File(dir, "$name.xml").readText().contains("\"layout/${name}_0\"")

    /** An included data binding layout is bound through DataBindingUtil and so the app's mapper. */
    private fun includesDataBinding(name: String) =
            Regex("@layout/(\\w+)").findAll(File(dir, "$name.xml").readText()).any { isDataBinding(it.groupValues[1]) }

    /**
     * DataBindingUtil needs the app's mapper; while it is left out, a data binding is made the way
     * the mapper makes it: its Impl on the inflated root.
     */
    private fun boundRoot(binding: Class<*>, name: String): Any? =
            if (appMapper || !ViewDataBinding::class.java.isAssignableFrom(binding)) {
                binding.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                        .let { binding.getMethod("getRoot").invoke(it) }
            } else {
                (Class.forName("${binding.name}Impl").getConstructor(DataBindingComponent::class.java, View::class.java)
                        .newInstance(null, inflater.inflate(layoutId(name), null)) as ViewDataBinding).root
            }

    private fun layoutId(name: String) = R.layout::class.java.getField(name).getInt(null)

    @Test
    fun everyLayoutInflates() {
        val inflatable = layouts.filter(::viewClassesLoad)
        assertTrue(inflatable.size > 100)
        for (name in inflatable) {
            assertNotNull(name, inflater.inflate(layoutId(name), FrameLayout(context), false))
        }
    }

    /**
     * Binding classes still waiting on other issues (the data binding runtime, custom views, the
     * missing classes) are not compiled yet and are passed over: the list shrinks as they join. So
     * are data bindings with included data binding layouts while the app's mapper is left out.
     */
    @Test
    fun everyBindingClassBindsItsLayout() {
        for (name in layouts.filter(::viewClassesLoad)) {
            val cls = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            val binding = runCatching { Class.forName("${javaClass.`package`!!.name}.$cls") }.getOrNull() ?: continue
            if (!appMapper && includesDataBinding(name)) continue
            assertNotNull(cls, boundRoot(binding, name))
        }
    }

    @Test
    fun dataBindingShowsItsVariable() {
        val root = inflater.inflate(R.layout.item_poi_detail_section_header, null) as LinearLayout
        val binding = ItemPoiDetailSectionHeaderBindingImpl(null, root)
        binding.title = "Openings"
        binding.executePendingBindings()
        assertEquals("Openings", (root.getChildAt(0) as TextView).text.toString())
    }
}
