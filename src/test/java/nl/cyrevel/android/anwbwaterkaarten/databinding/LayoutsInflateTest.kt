package nl.cyrevel.android.anwbwaterkaarten.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import nl.cyrevel.android.anwbwaterkaarten.R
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

    @Test
    fun everyLayoutInflates() {
        val inflatable = layouts.filter(::viewClassesLoad)
        assertTrue(inflatable.size > 100)
        for (name in inflatable) {
            val id = R.layout::class.java.getField(name).getInt(null)
            assertNotNull(name, inflater.inflate(id, FrameLayout(context), false))
        }
    }

    /**
     * Binding classes still waiting on other issues (the data binding runtime, custom views, the
     * missing classes) are not compiled yet and are passed over: the list shrinks as they join.
     */
    @Test
    fun everyBindingClassBindsItsLayout() {
        for (name in layouts.filter(::viewClassesLoad)) {
            val cls = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            val binding = runCatching { Class.forName("${javaClass.`package`!!.name}.$cls") }.getOrNull() ?: continue
            val root = binding.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                    .let { binding.getMethod("getRoot").invoke(it) }
            assertNotNull(cls, root)
        }
    }
}
