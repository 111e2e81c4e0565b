/*
 * Checks the HTML built for new-structure opening times. Periods appear in order of their last
 * constructor argument, so A (1) comes before B (2), and a period whose rules were never set is
 * left out. Weekday tags become English day names, the note and the rule text are HTML-escaped,
 * and a null opening time gives null instead of HTML.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure

import org.robolectric.RuntimeEnvironment
import nl.cyrevel.android.waterkaarten.modules.poi.models.OperatingTime
import nl.cyrevel.android.waterkaarten.modules.poi.models.OperatingTimePeriod
import nl.cyrevel.android.waterkaarten.modules.poi.models.OperatingTimePeriodRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OpeningTimesFormatterTest {

    @Test
    fun periodsInSequenceWithTagsReplacedAndNoteEncoded() {
        val time = OperatingTime(1, "s", null, null, null, "a < b", "d")
        time.periods = listOf(
            OperatingTimePeriod(2, 1, "period B", null, 2).apply {
                rules = listOf(OperatingTimePeriodRule(1, 2, "[MONDAY]", "9-17", "x&y", 1))
            },
            OperatingTimePeriod(1, 1, "period A", null, 1).apply { rules = emptyList() },
            OperatingTimePeriod(3, 1, "no rules", null, 0)
        )
        val html = OpeningTimesFormatter.getNewOpeningTimesHtml(RuntimeEnvironment.getApplication(), time, "ignored")!!

        assertTrue(html.contains("<p class='note'>a &lt; b</p>"))
        // Period A must be present and must come before period B.
        assertTrue(html.indexOf("period A") in 0 until html.indexOf("period B"))
        assertTrue(!html.contains("no rules"))
        // "[MONDAY]" becomes Monday, in a cell 30% wide.
        assertTrue(html.contains("<td style=\"width: 30%\">Monday</td>"))
        // The rule's "x&y" appears escaped, in a cell 40% wide.
        assertTrue(html.contains("<td style=\"width: 40%\">x&amp;y</td>"))
        // Two periods are shown, and exactly two tables are expected.
        assertEquals(2, Regex("<table").findAll(html).count())
        assertNull(OpeningTimesFormatter.getNewOpeningTimesHtml(RuntimeEnvironment.getApplication(), null, "n"))
    }
}
