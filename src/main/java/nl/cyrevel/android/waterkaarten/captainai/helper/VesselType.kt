/*
 * Defines the fixed set of vessel categories as singletons of a sealed class. Each one covers an
 * inclusive range of numeric type codes and carries a label text color, an optional boat color and
 * a name in Dutch, English and German. VesselTypeHelper lists the range-based singletons and maps
 * a code to one of them. AISSpecialVesselType instead takes its color at construction and uses it
 * for both text and boat.
 */
package nl.cyrevel.android.waterkaarten.captainai.helper

import android.graphics.Color
import nl.cyrevel.android.waterkaarten.model.LocalizableContent

/**
 * minTypeCode and maxTypeCode bound an inclusive range, and the singletons' ranges do not overlap,
 * so a code matches at most one of them. boatColor is a var, so on a data object it is shared by
 * every reader, and assigning it changes that singleton's color everywhere.
 */
sealed class VesselType(
    val minTypeCode: Int,
    val maxTypeCode: Int,
    val textColor: Int? = null,
    var boatColor: Int? = null,
    val name: LocalizableContent
) {

    /**
     * Returned by findVesselType for null or unmatched codes as well as for code 0. For example,
     * 35 falls between Tug (31) and Pleasure Craft (36) and lands here. Its text color is read
     * from VesselTypeHelper.stationaryColor.
     */
    data object DefaultVesselType:VesselType(
        minTypeCode = 0,
        maxTypeCode = 0,
        textColor = VesselTypeHelper.stationaryColor,
        boatColor = null,
        name = LocalizableContent(
            nl = "Niet beschikbaar",
            en = "Not available",
            de = "Nicht verfügbar"
        )
    )

    data object WigVesselType:VesselType(
        minTypeCode = 20,
        maxTypeCode = 29,
        textColor = Color.parseColor("#EA3323"),
        boatColor = null,
        name = LocalizableContent(
            nl = "WIG (Wing in ground)",
            en = "WIG (Wing in ground)",
            de = "WIG (Wing in ground)"
        )
    )
    data object FishingVesselType:VesselType(
        minTypeCode = 30,
        maxTypeCode = 30,
        textColor = Color.parseColor("#D15E36"),
        boatColor = null,
        name = LocalizableContent(
            nl = "Vissersboot",
            en = "Fishing",
            de = "Angeln"
        )
    )

    data object TugVesselType: VesselType(
        minTypeCode = 31,
        maxTypeCode = 31,
        textColor = Color.parseColor("#73FBFD"),
        boatColor = null,
        name = LocalizableContent(
            nl = "Sleepboot",
            en = "Tug",
            de = "Schlepper"
        )
    )
    /**
     * The range 36 to 37 leaves codes 32 to 35 and 38 to 39 uncovered, and those codes resolve to
     * DefaultVesselType.
     */
    data object PleasureCraftVesselType: VesselType(
        minTypeCode = 36,
        maxTypeCode = 37,
        textColor = Color.parseColor("#C444A9"),
        boatColor = null,
        name = LocalizableContent(
            nl = "Pleziervaart",
            en = "Pleasure Craft",
            de = "Freizeitschiff"
        )
    )

    data object HighSpeedVesselType: VesselType(
        minTypeCode = 40,
        maxTypeCode = 49,
        textColor = Color.parseColor("#FEFF56"),
        boatColor = null,
        name = LocalizableContent(
            nl = "Speedboot",
            en = "High speed craft (HSC)",
            de = "Hochgeschwindigkeitsfahrzeuge"
        )
    )
    /**
     * Code 52 shares the name and text color of TugVesselType, but the two are separate objects
     * that compare unequal.
     */
    data object Tug2VesselType: VesselType(
        minTypeCode = 52,
        maxTypeCode = 52,
        textColor = Color.parseColor("#73FBFD"),
        boatColor = null,
        name = LocalizableContent(
            nl = "Sleepboot",
            en = "Tug",
            de = "Schlepper"
        )
    )
    data object PassengerVesselType: VesselType(
        minTypeCode = 60,
        maxTypeCode = 69,
        textColor = Color.parseColor("#2569E5"),
        boatColor = null,
        name = LocalizableContent(
            nl = "Passagiersschip",
            en = "Passenger",
            de = "Passagier"
        )
    )
    data object CargoVesselType: VesselType(
        minTypeCode = 70,
        maxTypeCode = 79,
        textColor = Color.parseColor("#92EE90"),
        boatColor = null,
        name = LocalizableContent(
            nl = "Vrachtschip",
            en = "Cargo",
            de = "Frachtschiff"
        )
    )
    data object TankerVesselType: VesselType(
        minTypeCode = 80,
        maxTypeCode = 89,
        textColor = Color.parseColor("#EA3323"),
        boatColor = null,
        name = LocalizableContent(
            nl = "Tanker",
            en = "Tanker",
            de = "Tanker"
        )
    )
    data object OtherVesselType: VesselType(
        minTypeCode = 90,
        maxTypeCode = 99,
        textColor = Color.parseColor("#73FBFD"),
        boatColor = null,
        name = LocalizableContent(
            nl = "Ander type",
            en = "Other Type",
            de = "Andere Art"
        )
    )

    // Vessel type with a caller-supplied color used for both text and boat.
    class AISSpecialVesselType(parsedColor: Int?, name: LocalizableContent)
        :VesselType(
        minTypeCode = 999,
        maxTypeCode = 999,
        textColor = parsedColor,
        boatColor = parsedColor,
        name = name,
    )

}
