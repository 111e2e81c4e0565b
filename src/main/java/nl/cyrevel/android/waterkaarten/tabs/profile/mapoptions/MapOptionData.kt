/*
 * Describes each user-selectable map display option as Android resource ids for its preference
 * key, title and key and value string arrays, plus a default stored value. Speed and distance
 * entries take their key and default from LookupType, and the orientation and center entries take
 * their defaults from model keys. The companion lookup maps a stored preference key string back to
 * its entry.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.mapoptions

import android.content.Context
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.model.MapOrientationMode
import nl.cyrevel.android.waterkaarten.utils.LookupType

enum class MapOptionData(
  val preferenceKey: Int,
  val title: Int,
  val keys: Int,
  val values: Int,
  val defaultValue: String
) {
  CoordinateFormat(
    preferenceKey = R.string.ui_coordformat,
    title = R.string.preferences_coordformat,
    keys = R.array.ui_coordformat_keys,
    values = R.array.ui_coordformat_values,
    defaultValue = "float"
  ),
  SpeedFormat(
    preferenceKey = LookupType.SPEED.key,
    title = R.string.preferences_snelheidin,
    keys = R.array.display_unit_speed_keys,
    values = R.array.display_unit_speed_values,
    defaultValue = LookupType.SPEED.default
  ),
  SmallDistance(
    preferenceKey = LookupType.SMALL_DISTANCE.key,
    title = R.string.preferences_kleineafstand,
    keys = R.array.display_unit_kleineafstand_keys,
    values = R.array.display_unit_kleineafstand_values,
    defaultValue = LookupType.SMALL_DISTANCE.default
  ),
  BigDistance(
    preferenceKey = LookupType.BIG_DISTANCE.key,
    title = R.string.preferences_groteafstand,
    keys = R.array.display_unit_groteafstand_keys,
    values = R.array.display_unit_groteafstand_values,
    defaultValue = LookupType.BIG_DISTANCE.default
  ),
  MapOrientation(
    preferenceKey = R.string.preferences_map_orientation_mode_key,
    title = R.string.preferences_map_orientation_mode,
    keys = R.array.preferences_map_orientation_mode_keys,
    values = R.array.preferences_map_orientation_mode_values,
    defaultValue = MapOrientationMode.courseUp.key
  ),
  /**
   * The model MapCenterMode is fully qualified here because this entry's own name would otherwise
   * shadow it inside the enum.
   */
  MapCenterMode(
    preferenceKey = R.string.preferences_map_center_mode_key,
    title = R.string.preferences_map_center_mode,
    keys = R.array.preferences_map_center_mode_keys,
    values = R.array.preferences_map_center_mode_values,
    defaultValue = nl.cyrevel.android.waterkaarten.model.MapCenterMode.bottom3Quarter.key
  );

  companion object {
    /**
     * Resolves each entry's preferenceKey through the context and compares the text, returning the
     * first match in declaration order or null when none matches.
     */
    operator fun get(
      key: String,
      context: Context
    ): MapOptionData? = values().firstOrNull { context.getString(it.preferenceKey) == key }
  }
}
