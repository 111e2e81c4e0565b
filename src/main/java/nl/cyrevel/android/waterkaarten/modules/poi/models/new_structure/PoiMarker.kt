/*
 * Turns a marker's raw label and parameter string into display text and typed values. The label
 * carries tagged sections such as [OPTION:H]...[/OPTION:H]. getMarkerLabel cuts out whole sections
 * for disabled options, strips the remaining tags, expands [NEW_LINE] markers, substitutes
 * localized bridge words and then drops every leftover square bracket. The parameter string is a
 * ";;"-separated list of key=value pairs; parseParamMap turns it into a map that the opening
 * getters read by numbered keys such as OP_1_WI. All helpers are stateless functions on the
 * companion object.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

data class PoiMarker(
    val id: Int?,
    val poiId: Int,
    val label: String?,
    val paramMap: String?,
) {

    companion object {

        private const val NEW_LINE = "[NEW_LINE]"

        const val SEPARATOR_HORIZONTAL_TEXT_DISPLAY = "      "
        const val SEPARATOR_VERTICAL_TEXT_DISPLAY = "\n\n\n\n"

        private const val OPTION_NAME = "OPTION:NAME"
        private const val OPTION_MOVABLE_BRIDGE = "OPTION:MB"
        private const val OPTION_HEIGHT = "OPTION:H"
        private const val OPTION_WIDTH = "OPTION:W"
        private const val OPTION_LENGTH = "OPTION:L"
        private const val OPTION_DEPTH = "OPTION:D"

        private const val OPTION_HEIGHT_TRANSLATION = "[H]"
        private const val OPTION_WIDTH_TRANSLATION = "[W]"
        private const val OPTION_LENGTH_TRANSLATION = "[L]"
        private const val OPTION_DEPTH_TRANSLATION = "[D]"
        private const val OPTION_MOVABLE_BRIDGE_TRANSLATION = "[MB]"
        private const val OPTION_FIXED_BRIDGE_TRANSLATION = "[FB]"

        /**
         * Every tag in this list is stripped from the label, whether or not its section was
         * deleted.
         */
        private val options = listOf(
            OPTION_NAME,
            OPTION_MOVABLE_BRIDGE,
            OPTION_HEIGHT,
            OPTION_WIDTH,
            OPTION_LENGTH,
            OPTION_DEPTH
        )

        /**
         * Group 1 captures the digits that getTranslationId returns.
         */
        private val TRANSLATION_REGEX = "TRANSLATION:(\\d+)".toRegex()

        private const val PARAM_MAP_SPLIT = ";;"
        private const val PARAM_MAP_PARAMETER_SPLIT = "="

        // Anything other than an explicit "FALSE" (including a missing value) counts as fixed.
        fun getIsOpeningFixed(parsedParamMap: Map<String, String?>, index: Int): Boolean =
            when (parsedParamMap["OP_${index}_FXD"] ?: "") {
                "FALSE" -> false
                else -> true
            }

        /**
         * Returns null when the key is absent, its value is null or it is not a number, for
         * example "5,5".
         */
        fun getOpeningWidth(parsedParamMap: Map<String, String?>, index: Int) =
            parsedParamMap["OP_${index}_WI"]?.toDoubleOrNull()

        fun getOpeningHeight(parsedParamMap: Map<String, String?>, index: Int) =
            parsedParamMap["OP_${index}_HC"]?.toDoubleOrNull()

        fun getOpeningMaxHeight(parsedParamMap: Map<String, String?>, index: Int) =
            parsedParamMap["OP_${index}_HO"]?.toDoubleOrNull()

        /**
         * Works on the raw string and returns the highest n among keys like OP_<n>_, or 0 when
         * there are none; "OP_1_WI=3;;OP_2_HC=4" gives 2.
         */
        fun getLastOpeningIndex(paramMap: String): Int =
            "OP_([0-9]+)_".toRegex().findAll(paramMap).mapNotNull { matchResult ->
                matchResult.groupValues.lastOrNull()?.toInt()
            }.maxOrNull() ?: 0

        fun getType(parsedParamMap: Map<String, String?>) =
            parsedParamMap["TP"]

        /**
         * A ";;" entry without "=" is skipped. Text after a second "=" is dropped, and a repeated key
         * keeps its last value. For example, "TP=A;;OP_1_WI=5.5" gives {TP=A, OP_1_WI=5.5}.
         */
        fun parseParamMap(paramMap: String): Map<String, String?> =
            paramMap.split(PARAM_MAP_SPLIT).mapNotNull { parameter ->
                val split = parameter.split(PARAM_MAP_PARAMETER_SPLIT)
                if (split.size < 2) null else Pair(split[0], split[1])
            }.toMap()

        val TEXT_SPACING = SEPARATOR_HORIZONTAL_TEXT_DISPLAY + SEPARATOR_VERTICAL_TEXT_DISPLAY

        @Suppress("LongParameterList")
        fun getMarkerLabel(
            localizationService: LocalizationService,
            inputLabel: String?,
            isNameEnabled: Boolean = true,
            isMoveableBridgeEnabled: Boolean = true,
            isHeightEnabled: Boolean = true,
            isWidthEnabled: Boolean = true,
            isLengthEnabled: Boolean = true,
            isDepthEnabled: Boolean = true
        ): String {
            // A null label is treated as empty, so the result is then "" with no separator.
            var label = inputLabel ?: ""
            if (!isNameEnabled) {
                label = deleteOption(label, OPTION_NAME)
            }
            if (!isMoveableBridgeEnabled) {
                label = deleteOption(label, OPTION_MOVABLE_BRIDGE)
            }
            if (!isHeightEnabled) {
                label = deleteOption(label, OPTION_HEIGHT)
            }
            if (!isWidthEnabled) {
                label = deleteOption(label, OPTION_WIDTH)
            }
            if (!isLengthEnabled) {
                label = deleteOption(label, OPTION_LENGTH)
            }
            if (!isDepthEnabled) {
                label = deleteOption(label, OPTION_DEPTH)
            }
            // Runs after the deletions, because deleteOption needs both the open and close tags to
            // find a section.
            options.forEach { option ->
                label = removeOptionTags(label, option)
            }
            // New lines and bridge markers are replaced before brackets are removed, since
            // [NEW_LINE], [MB] and [FB] are only found with their brackets. Other bracketed
            // markers such as [H] just lose their brackets and stay as plain letters.
            label = removeBrackets(replaceMovableBridgeTranslation(replaceAllNewLines(label), localizationService))
            // Only a non-empty label gets the trailing horizontal separator.
            return when (label.isNotEmpty()) {
                true -> label + SEPARATOR_HORIZONTAL_TEXT_DISPLAY
                else -> label
            }
        }

        /**
         * Uses the first match only: "x TRANSLATION:12" gives 12, and a label without a match
         * gives null.
         */
        fun getTranslationId(label: String?): Int? =
            TRANSLATION_REGEX.find(label ?: "")?.groupValues?.let {
                it[1].toInt()
            }

        /**
         * Replaces every TRANSLATION:<digits> occurrence with the same text.
         */
        fun replaceTranslation(input: String, translation: String): String =
            input.replace(TRANSLATION_REGEX, translation)

        fun removeBrackets(input: String): String =
            input.replace("[", "").replace("]", "")

        fun replaceMovableBridgeTranslation(input: String, localizationService: LocalizationService): String =
            input.replace(
                OPTION_MOVABLE_BRIDGE_TRANSLATION,
                localizationService.getString(R.string.poi_acc_bridge_movable)
            ).replace(OPTION_FIXED_BRIDGE_TRANSLATION, localizationService.getString(R.string.poi_acc_bridge_static))

        private fun deleteOption(input: String, option: String): String =
            getOptionRegex(option).replace(input, "")

        private fun removeOptionTags(input: String, option: String): String =
            input.replace(getOpenBrackets(option), "")
                .replace(getCloseBrackets(option), "")

        private fun replaceAllNewLines(input: String): String {
            var newString = input
            // Only one leading marker is dropped, so the label does not open with blank spacing;
            // any further markers become separators.
            if (newString.startsWith(NEW_LINE)) {
                newString = newString.removePrefix(NEW_LINE)
            }

            return newString.replace(NEW_LINE, SEPARATOR_HORIZONTAL_TEXT_DISPLAY + SEPARATOR_VERTICAL_TEXT_DISPLAY)
        }

        private fun getOpenBrackets(option: String) = "[$option]"

        private fun getCloseBrackets(option: String) = "[/$option]"

        /**
         * The lazy .*? ends each match at the nearest closing tag, so two sections of the same
         * option are removed separately and the text between them stays.
         */
        private fun getOptionRegex(option: String): Regex = "\\[$option].*?\\[/$option]".toRegex()
    }
}
