/*
 * Builds the shared request headers in one pass. Platform and app type are constants, and the HMS
 * flag is read from the environment setting. The white-label flag and name both come from the last
 * segment of a fixed package-style string. The language header is a three-letter code mapped from
 * the stored preference. prefs.language is read afresh on each request, so a language change
 * applies to the next call without rebuilding the client.
 */
package com.dratelin.data.network.intercepters

import com.dratelin.data.prefs.Prefs
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import org.xms.g.utils.GlobalEnvSetting

/**
 * Adds the general headers to every request: the platform it comes from, whether it runs on HMS,
 * whether the app is a white label and its name, the app type and, when known, the language.
 */
internal class GeneralInterceptor @Inject constructor(private val prefs: Prefs) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // getLang is evaluated here and again when the header is added, and both calls read the
        // preference. An unmapped code yields an empty string, and then no Cllang header is sent.
        val hasLanguageCode = this.getLang() != ""
        val requestBuilder = chain.request().newBuilder()
        requestBuilder.addHeader(PLATFORM_HEADER_NAME, PLATFORM)
        requestBuilder.addHeader(IS_HMS_HEADER_NAME, this.isHms())
        requestBuilder.addHeader(IS_WHITE_LABEL_HEADER_NAME, this.isWhiteLabel())
        requestBuilder.addHeader(WHITE_LABEL_NAME_HEADER_NAME, this.getCorrectWLName())
        requestBuilder.addHeader(APP_TYPE_HEADER_NAME, DRATELIN)
        if (hasLanguageCode) {
            requestBuilder.addHeader(LANGUAGE_HEADER_NAME, getLang())
        }
        return chain.proceed(requestBuilder.build())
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
        // A null stored language throws NullPointerException here, before the request proceeds.
        // For example, "en" becomes "eng", while "de" falls to the else branch and suppresses the
        // header.
        return when (prefs.language!!) {
            "ar" -> "ara"
            "en" -> "eng"
            "ur" -> "urd"
            "fr" -> "fra"
            else -> ""
        }
    }

    /**
     * Takes the text after the final dot, so the fixed string yields "tahtheebschools". That
     * matches neither known suffix, so isWhiteLabel returns "1".
     */
    private fun getWhiteLabelName(): String {
        return "com.app.dratelin.tahtheebschools"
                .substringAfterLast(".")
    }

    /**
     * The name is sent only when isWhiteLabel is "1". Otherwise White-Label-Name still goes out,
     * but with an empty value.
     */
    private fun getCorrectWLName(): String {
        return if (isWhiteLabel() == "1") {
            getWhiteLabelName()
        } else {
            ""
        }
    }

    private companion object {
        const val PLATFORM = "1"
        const val PLATFORM_HEADER_NAME = "Platform"
        const val IS_WHITE_LABEL_HEADER_NAME = "Is-White-Label"
        const val IS_HMS_HEADER_NAME = "Is-HMS"
        const val WHITE_LABEL_NAME_HEADER_NAME = "White-Label-Name"
        const val APP_TYPE_HEADER_NAME = "App-Type"
        const val DRATELIN = "dratelin"
        const val CLASSLIGHT = "classlight"
        const val LANGUAGE_HEADER_NAME = "Cllang"
    }
}
