package nl.cyrevel.android.waterkaarten.tabs.routes.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.FileProvider

import java.io.File

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.manager.trackfiles.TrackFileType
import nl.cyrevel.android.waterkaarten.model.Track

class IntentUtils {
	companion object {

		/**
		 * Use the FileProvider to get a content URI
		 */
		fun getFileUri(context: Context, file: File): Uri {
			return FileProvider.getUriForFile(
				context,
				context.applicationContext.packageName + ".providers",
				file
			)
		}

		/**
		 * Create a subject and HTML text message to send in an e-mail
		 */
		fun getShareHTML(track: Track, contentType: TrackFileType, context: Context, intent: Intent): String {
			// Type 1 is a route, anything else a track
			val isRoute = track.type == Track.TRACK_TYPE_ROUTE

			val res = if (isRoute) R.string.export_mail_subject_route else R.string.export_mail_subject_track
			var word = context.getString(if (isRoute) R.string.export_mail_word_route else R.string.export_mail_word_track)

			// Insert the number one in places marked with %d
			val one = "1"

			// Placeholders are replaced as literal text, not by String.format: every "%@" becomes
			// the route/track word, "%d" becomes "1" and "%s" the file extension with a leading
			// dot.
			val topText = context.getString(R.string.export_mail_body_top)
				.replace("%@", word)
				.replace("%d", one)
				.replace("%s", ".${contentType.fileExtension}")
			val bottomText = context.getString(R.string.export_mail_body_bottom)

			intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(res))

			val htmlText = StringBuffer()

			// Insert top text
			htmlText.append(topText)
			htmlText.append("<br><br>")

			// Insert table with details
			if (isRoute) {
				Track.appendHTMLTableHeaderToStringRoutes(context, htmlText, true)
			} else {
				Track.appendHTMLTableHeaderToStringTracks(context, htmlText, true)
			}
			track.appendHTMLTableRowToString(htmlText, true)

			// Insert bottom text
			htmlText.append("<br><br>")
			htmlText.append(bottomText)

			return htmlText.toString()
		}
	}
}
