/*
 * Subclasses FileProvider with no changes of its own.
 */
package nl.cyrevel.android.waterkaarten.tabs.routes.utils

import androidx.core.content.FileProvider

class GenericFileProvider : FileProvider()
