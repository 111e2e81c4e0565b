package nl.cyrevel.android.waterkaarten.utils

object LatLonParser {

    /**
     * Probeer een string met coördinaten te decoderen in een (Lat,Lon) paar.
     *
     * De string wordt opgedeeld in afwisselende groepen van cijfers en niet-cijfers.
     * De eerste helft van de groepen levert de ene waarde, de tweede helft de andere,
     * opgebouwd uit graden, minuten, enz.
     *
     * Staat de decimale punt/komma als losse groep in beide helften, dan worden het gehele
     * deel en de decimalen eerst samengevoegd.
     *
     * Geeft null als er te weinig groepen zijn.
     */
    fun parseLatLon(str: String): DoubleArray? {
        val array = mutableListOf<String>()
        val group = StringBuilder()
        var isDigit = false
        // The trailing space forces one last group change, so the final digit group is stored.
        val padded = "$str "
        for (c in padded.toCharArray()) {
            val charIsDigit = ('0' <= c) && (c < ':') // c in '0'..'9'
            // If the string starts with a digit, an empty group is stored first. Either way, digit
            // groups always sit at odd indexes, which the loop below relies on.
            if (charIsDigit != isDigit) {
                // group is changing, store group
                array.add(group.toString())
                group.setLength(0)
                isDigit = charIsDigit
            }
            group.append(c)
        }

        Logger.v("WK", "groups: $array")

        // With 8 or more groups, each half holds at least two separator/digit pairs.
        if (array.size < 8) {
            return null
        }

        // decimale punt/komma als losse groep in zowel lat als lon
        val latDecimalMark = array[array.size / 2 - 2]
        val len = array.size
        val lonDecimalMark = array[len - 2]
        // Example: "N52.5 E4.25" gives [N, 52, ., 5, " E", 4, ., 25]. Both array[2] and array[6]
        // are ".", so the halves become [N, 52.5, " E", 4.25].
        if ((latDecimalMark == lonDecimalMark) && (latDecimalMark == "," || latDecimalMark == ".")) {
            // combineer dan gehele lat en lon met decimalen
            val half = array.size / 2
            // Lon is merged first so that removing its groups does not shift the lat indexes
            // half-3..half-1.
            val lonCombined = array[len - 3] + "." + array[len - 1]
            array.removeAt(len - 1)
            array.removeAt(len - 2) // decimal
            array.removeAt(len - 3)
            array.add(len - 3, lonCombined)
            val latCombined = array[half - 3] + "." + array[half - 1]
            array.removeAt(half - 1)
            array.removeAt(half - 2) // decimal
            array.removeAt(half - 3)
            array.add(half - 3, latCombined)
        }

        var lat = 0.0
        var lon = 0.0

        var p = 1.0
        // Each following pair counts 1/60 of the previous one: degrees, then minutes, then
        // seconds.
        for (j in 0 until array.size / 2 step 2) {
            lat += p * array[1 + j].toDouble()
            val index = array.size / 2 + j + 1
            lon += p * array[index].toDouble()
            p /= 60.0
        }

        // staat "lat" in het midden, dan komt de latitude als tweede
        val ll = array[array.size / 2].lowercase()
        if (ll.contains("lat")) {
            val t = lat
            lat = lon
            lon = t
        }

        return doubleArrayOf(lat, lon)
    }

}
