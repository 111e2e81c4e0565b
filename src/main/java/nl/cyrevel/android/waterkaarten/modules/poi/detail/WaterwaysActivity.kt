/*
 * Shows the waterway sections of one point of interest as a list. onCreate insists on a "pk"
 * extra. onStart resolves the item once, either from the intent itself or through the map
 * manager's room helper, and hands its detail sections to a WaterwaysAdapter. When the window
 * detaches, the WebViews in the attached rows are destroyed.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ListView
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.app.base.BaseSupportActivity
import nl.cyrevel.android.waterkaarten.model.WaterwaySectionItem
import nl.cyrevel.android.waterkaarten.modules.poi.detail.adapters.WaterwaysAdapter
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.poi.models.WaterWays
import nl.cyrevel.android.waterkaarten.utils.lifecycle.WindowFlagUtil

class WaterwaysActivity : BaseSupportActivity() {
    private var item: Searchable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowFlagUtil.setStatusBarLight(this, true)
        setContentView(R.layout.activity_waterways)
        setToolbar(findViewById(R.id.toolbar), true)

        // Without "pk" the activity finishes and then throws, so onStart is never reached with the
        // key missing.
        if (!intent.hasExtra("pk")) {
            finish()
            throw IllegalStateException("Cannot start WaterwaysActivity without Constants.KEY_PK extra.")
        }
    }

    override fun onStart() {
        super.onStart()
        val poiPK = intent.getLongExtra("pk", 0L)
        val type = intent.getIntExtra("type", 0)

        // The item is kept in the field, so a later onStart, such as returning to the activity,
        // does not reload it or rebuild the adapter.
        if (item == null) {
            // A pk of -1, or no map manager, builds a temporary item from the intent extras.
            // Otherwise the item is looked up by pk and type, and the lookup may leave it null.
            item =
                if (poiPK == -1L || app.mapManager == null) Searchable.instantiateTemporary(
                    intent
                ) else
                    app.mapManager?.poiRoomHelper?.getPoiFromCoroutine(
                        poiPK,
                        type
                    )

            // If the item is not a WaterWays, including when it is null, the list gets no adapter
            // and stays empty.
            val items = getSections() ?: return

            // set up the listview. we use a single adapter here:
            // each listview row represents one section of the waterways
            val adapter = WaterwaysAdapter(this, items)
            findViewById<ListView>(R.id.waterwaysListView).adapter = adapter
        }
    }

    override fun onDetachedFromWindow() {
        val listView = findViewById<View>(R.id.waterwaysListView) as ListView
        destroyWebViews(listView)
        super.onDetachedFromWindow()
    }

    private fun getSections(): List<WaterwaySectionItem>? {
        return if (item is WaterWays) {
            (item as WaterWays).getDetailList(this)
        } else null
    }

    /**
     * Only the row views currently attached to the ListView are visited. Each is cast to
     * ViewGroup, and rows without a webView child are skipped.
     */
    private fun destroyWebViews(listView: ListView) {
        for (i in 0 until listView.childCount) {
            val v = listView.getChildAt(i) as ViewGroup

            val webView = v.findViewById<View>(R.id.webView) as WebView?
            webView?.destroy()
        }
    }
}
