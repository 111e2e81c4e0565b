/*
 * Cached static ship data (dimensions a to d, draught, name, call sign, IMO, type, ePFDType) that
 * can be turned into a ShipInfo or used to fill the gaps in a newer one.
 */
package nl.cyrevel.android.waterkaarten.captainai.model

data class CachedShipInfo(
    var id: String,
    var a: Int?,
    var b: Int?,
    var c: Int?,
    var d: Int?,
    var draught: Float?,
    var timestamp: Double?,
    var name: String?,
    var callSign: String?,
    var imo: Int?,
    var type: Int?,

    var ePFDType: Int? = null
) {

    /**
     * Fixes the twelfth ShipInfo argument to false and the last to null, as the cache holds no
     * value for them.
     */
    fun toShipInfo(): ShipInfo {
        return ShipInfo(
            id,
            a,
            b,
            c,
            d,
            draught,
            timestamp,
            name,
            callSign,
            imo,
            type,
            false,
            ePFDType,
            null
        )
    }

    /**
     * Fills in only the fields that are null in shipInfo, so values already there win. The
     * argument is changed in place and its id is never touched. Example: if shipInfo.name is null
     * and the cached name is set, the cached name is copied, while a non-null shipInfo.imo is
     * kept.
     */
    fun combineWith(shipInfo: ShipInfo) {
        if (shipInfo.a == null)
            shipInfo.a = this.a
        if (shipInfo.b == null)
            shipInfo.b = this.b
        if (shipInfo.c == null)
            shipInfo.c = this.c
        if (shipInfo.d == null)
            shipInfo.d = this.d
        if (shipInfo.draught == null)
            shipInfo.draught = this.draught
        if (shipInfo.timestamp == null)
            shipInfo.timestamp = this.timestamp
        if (shipInfo.name == null)
            shipInfo.name = this.name
        if (shipInfo.callSign == null)
            shipInfo.callSign = this.callSign
        if (shipInfo.imo == null)
            shipInfo.imo = this.imo
        if (shipInfo.type == null)
            shipInfo.type = this.type
        if (shipInfo.ePFDType == null)
            shipInfo.ePFDType = this.ePFDType
    }
}
