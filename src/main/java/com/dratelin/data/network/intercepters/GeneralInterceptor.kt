package com.dratelin.data.network.intercepters

import com.dratelin.data.prefs.Prefs
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import org.xms.g.utils.GlobalEnvSetting

/**
 * This interceptor will add a general headers to all types of requests this is the general headers
 * 1- platform header is the platfrom which request is coming.
 */
internal class GeneralInterceptor @Inject constructor(private val prefs: Prefs) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // An empty mapped code means the stored language is not one of the four known ones; the
        // header is then omitted.
        val cLangCode = if (this.getLang() != "") true else false
        val request = chain.request().newBuilder()
        request.addHeader(PLATFFORM_HEADER_NAME, PLATFORM)
        request.addHeader(IS_HMS, this.isHms())
        request.addHeader(IS_WHITE_LABEL_HEADER_NAME, this.isWhiteLabel())
        // Sends an empty value when the app is not a white label, so the header is always present.
        request.addHeader(WHITE_LABEL_NAME_HEADER_NAME, this.getCorrectWLName())
        request.addHeader(APP_TYPE_HEADER_NAME, DRATELIN)
        if (cLangCode) {
            request.addHeader(C_LANG, getLang())
        }
        return chain.proceed(request.build())
    }

    private fun isHms(): String {
        return if (GlobalEnvSetting.isHms()) {
            "1"
        } else {
            "0"
        }
    }

    private fun isWhiteLabel(): String {
        // Only the "dratelin" and "classlight" suffixes count as non-white-label; any other suffix
        // yields "1".
        return if (getWhiteLabelName() != DRATELIN && getWhiteLabelName() != CLASSLIGHT ) {
            "1"
        } else {
            "0"
        }
    }

    private fun getLang(): String {
        // Throws if no language has been saved, failing every request through this interceptor.
        // Maps two-letter codes to three-letter ones, e.g. "ar" to "ara".
        return when (prefs.language!!) {
            "ar" -> "ara"
            "en" -> "eng"
            "ur" -> "urd"
            "fr" -> "fra"
            else -> ""
        }
    }

    private fun getWhiteLabelName(): String {
        // Takes the text after the last dot, e.g. "tahtheebschools", which here gives "1" from
        // isWhiteLabel.
        return "com.app.dratelin.tahtheebschools"
                .substringAfterLast(".")
    }

    private fun getCorrectWLName(): String {
        return if (isWhiteLabel() == "1") {
            getWhiteLabelName()
        } else {
            ""
        }
    }

    private companion object {
        const val PLATFORM = "1"
        const val PLATFFORM_HEADER_NAME = "Platform"
        const val IS_WHITE_LABEL_HEADER_NAME = "Is-White-Label"
        const val IS_HMS = "Is-HMS"
        const val WHITE_LABEL_NAME_HEADER_NAME = "White-Label-Name"
        const val APP_TYPE_HEADER_NAME = "App-Type"
        const val DRATELIN = "dratelin"
        const val CLASSLIGHT = "classlight"
        const val C_LANG = "Cllang"
    }
}
