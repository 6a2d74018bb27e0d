// Stand-in for the base library's language utilities (not served by any registry): downloads a
// language's strings from the shop's server (config.AppConfig.baseUrl + "languages/<code>"),
// reporting progress, and holds the strings of the language in use.
package com.appmysite.baselibrary.utils

import com.google.gson.JsonParser
import config.AppConfig
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.Buffer
import java.io.IOException
import kotlin.concurrent.thread

object AMSLanguageUtils {
    interface DownloadListener {
        fun onProgress(progress: Float)
        fun onComplete(strings: Map<String, String>)
        fun onError(message: String)
    }

    private val client = OkHttpClient()
    @Volatile var language: String? = null
        private set
    @Volatile private var strings: Map<String, String> = emptyMap()

    fun setLanguage(language: String, strings: Map<String, String>) {
        this.strings = strings
        this.language = language
    }

    /** The string of the language in use, or fallback when it has none. */
    fun getString(key: String, fallback: String): String = strings[key] ?: fallback

    /** Downloads on its own thread; the listener is called there. */
    fun downloadExplicitly(language: String, listener: DownloadListener) {
        thread {
            try {
                client.newCall(Request.Builder().url("${AppConfig.baseUrl}languages/$language").build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    val body = response.body!!
                    val buffer = Buffer()
                    while (body.source().read(buffer, 64) != -1L) {
                        if (body.contentLength() > 0) listener.onProgress(buffer.size.toFloat() / body.contentLength())
                    }
                    val json = JsonParser.parseString(buffer.readUtf8()).asJsonObject
                    listener.onComplete(json.entrySet().associate { it.key to it.value.asString })
                }
            } catch (e: Exception) {
                listener.onError(e.toString())
            }
        }
    }
}
