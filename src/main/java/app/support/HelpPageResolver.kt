package app.support

import android.content.Context
import java.util.Locale

/**
 * Resolves the URL for an in-app help page based on the current device language,
 * falling back to the English version if no localized file exists.
 */
class HelpPageResolver(private val context: Context) {

	enum class HelpPage(val url: String) {
		CameraTraits("camera-traits.html"),
		Gdpr("https://drive.google.com/viewerng/viewer?embedded=true&url=https://info.example/legal/dsgvo.pdf"),
		LegalNotes("legal-notes.html"),
		LegalTerms("https://drive.google.com/viewerng/viewer?embedded=true&url=https://info.example/legal/nutzungsbedingungen.pdf"),
	}

	fun resolveUrl(page: HelpPage): String {
		val language = Locale.getDefault().language
		val assetUrl = "file:///android_asset/$language/${page.url}"
		return try {
			// Opening and closing the asset only checks that it exists. Any failure selects the
			// English copy.
			context.assets.open("$language/${page.url}").close()
			assetUrl
		} catch (e: Exception) {
			"file:///android_asset/en/${page.url}"
		}
	}

}
