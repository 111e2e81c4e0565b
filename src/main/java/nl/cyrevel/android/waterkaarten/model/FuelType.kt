/*
 * Maps each fuel type to search terms and to condition fragments for fuel station and facility
 * queries. Gas has no facility fragments and Electricity has no fuel station fragments, so those
 * types add nothing for that source. Octane covers both the 92 and 95 fields.
 */
package nl.cyrevel.android.waterkaarten.model

enum class FuelType(val terms: Array<out String>, val fuelStationAppendToQuery: Array<out String>, val facilityAppendToQuery: Array<out String>) {
        Octane(arrayOf("pomp", "benz", "euro", "92", "95"),
                arrayOf("fuel_octane_92 = 1", "fuel_octane_95 = 1"),
                arrayOf("o_brandstof_euro = 'j'", "o_brandstof_super = 'j'")),
        Gas(arrayOf("gas", "lpg", "gtl"),
                arrayOf("fuel_lpg = 1", "fuel_gtl = 1"),
                arrayOf()),
        Diesel(arrayOf("dies"),
                arrayOf("fuel_diesel = 1"),
                arrayOf("o_brandstof_diesel = 'j'")),
        Electricity(arrayOf("laden", "elektriciteit", "electricity", "power", "charge", "charging"),
                arrayOf(),
                arrayOf("o_laadpunt_electrisch = 'j'"))
    }
