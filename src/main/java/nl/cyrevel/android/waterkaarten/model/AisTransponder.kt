/*
 * Holds one configured AIS transponder connection as Gson-exposed fields and turns it into an NMEA
 * source. Status and protocol are stored as string codes and read back through the enum lookups.
 * setStatus keeps didConnectAtLeastOnce true once any Connected status has been recorded.
 * getAISSource hands that flag, the ip and the parsed port to the TCP source it builds.
 */
package nl.cyrevel.android.waterkaarten.model

import android.content.Context
import com.google.gson.annotations.Expose
import nl.cyrevel.android.waterkaarten.captainai.manager.nmea.NMEASource
import nl.cyrevel.android.waterkaarten.captainai.manager.nmea.tcp.TCPAIS
import nl.cyrevel.android.waterkaarten.manager.AisCacheService
import nl.cyrevel.android.waterkaarten.utils.UnitsService

class AisTransponder(
    @Expose var id: String,
    @Expose var name: String,
    @Expose private var protocol: String,
    @Expose var ip: String,
    @Expose var port: String,
    @Expose var enabled: Boolean,
    @Expose var lastStatus: String,
    @Expose var didConnectAtLeastOnce: Boolean
) {

    val analyticMap: Map<String, Any>
        get() {
            return mapOf(
                "ip_address" to ip,
                "port" to port
            )
        }

    /**
     * An unrecognised or empty stored code reads as Disabled instead of failing.
     */
    val currentStatusType: AisTransponderStatus
        get() = AisTransponderStatus.get(lastStatus) ?: AisTransponderStatus.Disabled

    /**
     * Any stored protocol code that matches no constant is treated as TCP.
     */
    var protocolType: AisTransponderProtocol
        get() = AisTransponderProtocol.get(protocol) ?: AisTransponderProtocol.TCP
        set(type) {
            protocol = type.code
        }

    fun setStatus(status: AisTransponderStatus) {
        lastStatus = status.code
        // Other statuses never reset the flag, so a later ConnectionFailed still leaves it true.
        if (status == AisTransponderStatus.Connected) {
            didConnectAtLeastOnce = true
        }
    }

    fun getAISSource(aisCacheService: AisCacheService, unitsService: UnitsService, context: Context): NMEASource {
        // TCP is the only protocol constant, so the when is exhaustive without an else branch.
        return when (protocolType) {
            AisTransponderProtocol.TCP -> {
                val tcpAis = TCPAIS(aisCacheService, unitsService, context)
                // Falls back to port 2000 when the stored port is not a number
                tcpAis.setConfiguration(ip, port.toIntOrNull() ?: 2000, didConnectAtLeastOnce)
                tcpAis
            }
        }
    }

}
