/*
 * Declares the sections of detail content for one item. Each section is nullable, so absent data
 * can be left out. Only identifier and shouldUseNewPhotoReviewApi always have a value.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.model

import android.content.Context
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Bridge
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.BridgeOpening
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.LockChamber

interface PoiDetailContent {
    val identifier: Long
    val headerModel: HeaderModel?
    val details: List<DetailsModel>?
    val facilities: FacilitiesModel?
    val information: List<InformationModel>?
    val ratings: ReviewsModel?
    val photos: PhotosModel?
    val openings: List<BridgeOpening>?
    val childBridges: List<Bridge>?
    val chambers: List<LockChamber>?
    val message: MessagesModel?
    val accessory: AccessoryModel?
    val connectedChannels: List<ConnectedChannel>?
    val shouldUseNewPhotoReviewApi: Boolean

    /**
     * Opening times need a Context, which may be null, and the result may also be null.
     */
    fun openingTimes(context: Context?): TimesModel?
}
