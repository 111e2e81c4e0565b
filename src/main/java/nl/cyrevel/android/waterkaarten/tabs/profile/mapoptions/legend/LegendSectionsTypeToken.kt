/*
 * Captures Array<Section<LegendSectionItem>> as a runtime type for Gson parsing.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.mapoptions.legend

import com.google.gson.reflect.TypeToken
import nl.cyrevel.android.waterkaarten.model.LegendSectionItem
import nl.cyrevel.android.waterkaarten.model.Section

class LegendSectionsTypeToken : TypeToken<Array<Section<LegendSectionItem>>>()
