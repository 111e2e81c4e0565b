/*
 * Builds an HTML fragment of operating times: a style block, then an optional escaped note
 * paragraph, then one table per period. getNewOpeningTimesHtml orders periods by sequence and
 * heads each table with the period's date string. getRows fills the body with one row per rule,
 * also ordered by sequence. getRows opens the tbody element and the calling table template closes
 * it, so the two must change together. Free text is HTML-escaped, while bracketed tags such as
 * [A_B] are swapped for localized strings by replaceTags.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure

import android.content.Context
import android.text.TextUtils
import java.util.Locale
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.extensions.getStringFromString
import nl.cyrevel.android.waterkaarten.modules.poi.models.OperatingTime
import nl.cyrevel.android.waterkaarten.modules.poi.models.OperatingTimePeriod

object OpeningTimesFormatter {

    fun getNewOpeningTimesHtml(
        context: Context,
        operatingTime: OperatingTime?,
        note: String?
    ): String? {
        operatingTime?.let {
            // A null operating time or a null period list gives null, but an empty list still
            // gives the style block and note.
            val periods = it.periods ?: return null

            var tables = ""

            // Example: periods with sequence 2 and 1 come out as the table for 1, then the table
            // for 2.
            periods.sortedBy {
                it.sequence
            }.forEach {
                // Periods without rules produce no table
                if (it.rules == null) return@forEach

                val table = "\n                <table cellpadding=\"1\" cellspacing=\"0\">" +
                        "\n                    <thead>" +
                        "\n                        <tr><th colspan=\"${"3"}\" class=\"th-main\">" +
                        "\n                " + replaceTags(it.dateString, context) +
                        "\n                          </th></tr>" +
                        "\n                          <tr>" +
                        "\n                            <th class=\"th-secondary\"></th>" +
                        "\n                            <th class=\"th-secondary\"></th>" +
                        "\n                            <th class=\"th-secondary\"></th>" +
                        "\n                          </tr>" +
                        "\n                      </thead>" +
                        "\n                    ${getRows(context, it)}" +
                        "\n                          </tbody>" +
                        "\n                        </table>" +
                        "\n                        "

                tables += table
            }

            // The operating time's own note takes priority over the note argument, and an empty
            // result drops the note paragraph.
            val noteText: String = TextUtils.htmlEncode((it.note ?: note) ?: "")

            return  "\n            <style>" +
                    "\n            .th-main { padding: 7px; background-color: #4563C9; color: #ffffff; border: 1px solid #dee2e6; font-weight: bold; font-size: 14px; }" +
                    "\n            .th-secondary { padding: 3px; background-color: #ffffff; color: #1e1e1e; border-bottom: 1px solid #dee2e6; font-weight: bold; font-size: 8px; }" +
                    "\n            td { padding: 7px; background-color: #ffffff; border-bottom: 1px solid #dee2e6; font-size: 12px; }" +
                    "\n            .td-w-note { border-bottom: 0px solid #dee2e6; }" +
                    "\n            table { width: 100%; border: 1px solid #dee2e6; text-align: left; margin-top: 16px; margin-bottom: 16px; border-collapse: collapse; font-family: '-apple-system', 'HelveticaNeue'; }" +
                    "\n            .note { width: 100%; font-size: 13px; margin-start: 8px; margin-top: 30px; }" +
                    "\n            </style>" +
                    "\n        " +
                    (if (noteText.isNotEmpty()) "<p class='note'>$noteText</p>" else noteText) +
                    tables
        }

        return null
    }

    private fun getRows(context: Context, period: OperatingTimePeriod): String {
        var html = "\n                            <tbody>" +
                "\n                        "

        // Null rules give a body with no rows, though the caller already skips such periods.
        period.rules?.sortedBy {
            it.sequence
        }?.forEach {
            // A missing time shows the localized no-operation text instead of an empty cell.
            val row = "\n                            <tr>" +
                            "\n                                <td style=\"width: 30%\">${replaceTags(it.day ?: "", context)}</td>" +
                            "\n                                <td style=\"width: 30%\">${it.timeString?.let { replaceTags(it, context) }
                                ?: context.getString(R.string.operating_times_no_operation)}</td>" +
                            "\n                                <td style=\"width: 40%\">${TextUtils.htmlEncode(it.note ?: "")}</td>" +
                            "\n                            </tr>" +
                            "\n                            "
            html += row
        }

        return html
    }

    /**
     * Replaces tags of the form [..] with their localized value.
     */
    private fun replaceTags(input: String, context: Context): String {
        // Escaping leaves brackets, uppercase letters and underscores unchanged, so tag text
        // matched in the raw input still appears verbatim in the escaped output.
        var output = TextUtils.htmlEncode(input)

        // Only uppercase letters and underscores may appear between the brackets, so text such as
        // [Mon] stays literal.
        val findAllMatches = Regex("""\[([A-Z_]*)\]""").findAll(input)
        findAllMatches.iterator().forEach {
            val result =
                it.value.replace("[", "").replace("]", "").trim().uppercase(Locale.ROOT)
            // The localized string goes in unescaped, and every copy of the same tag is replaced
            // at once. A null lookup removes the tag.
            output = output.replace(it.value, context.getStringFromString(result) ?: "")
        }

        return output
    }
}
