/*
 * Hosts LegendFragment in a bare themed FragmentActivity and checks its list. It lays out the
 * RecyclerView and compares the adapter's section titles and entry keys. It then checks that the
 * first entry row shows its resource title and has an image.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.mapoptions.legend

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import nl.cyrevel.android.anwbwaterkaarten.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The legend lists the sections and entries of the bundled legend_baked.json, labelled from the resources. */
@RunWith(RobolectricTestRunner::class)
class LegendFragmentTest {

    class Host : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate, so the fragment's layouts inflate with the
            // app's theme attributes.
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun showsTheBundledLegend() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // commitNow adds the fragment synchronously, so its views can be looked up at once.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, LegendFragment()).commitNow()
        val recycler = host.findViewById<RecyclerView>(R.id.legend_recycler)
        recycler.measure(0, 0)
        // Without measure and layout the RecyclerView creates no child rows for getChildAt.
        recycler.layout(0, 0, 1080, 1920)

        assertEquals(listOf("Havens", "legenda_jachthaven"), recycler.adapter.let { it as LegendAdapter }.items.map {
            if (it.isSection) it.sectionTitle else (it as LegendItem).key
        })
        // Child 0 is the "Havens" section header, so child 1 is the first entry.
        val row = recycler.getChildAt(1)
        assertEquals("Marina", row.findViewById<TextView>(R.id.legend_item_title).text)
        assertNotNull(row.findViewById<ImageView>(R.id.legend_item_image).drawable)
    }
}
