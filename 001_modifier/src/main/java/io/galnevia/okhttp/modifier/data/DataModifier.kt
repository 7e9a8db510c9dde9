/*
 * Keeps custom responses as one JSON array string in private SharedPreferences and uses them to
 * answer OkHttp calls without the network. The customResponses property parses the whole array on
 * every read and rewrites it on every write, so a read sees the list from the latest set.
 * modifyResponse reads it once per request and either builds a canned Response or runs
 * originalCall.
 */
package io.galnevia.okhttp.modifier.data

import android.content.Context
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Keeps the saved custom responses as JSON in the app's private preferences, read again on every
 * call, and answers a request from the first enabled one whose url matches it.
 */
class DataModifier(context: Context) {

    private val preferences = context.getSharedPreferences("custom_responses", Context.MODE_PRIVATE)

    var customResponses: List<CustomResponse>
        get() {
            // A missing key yields an empty list, but a stored object that lacks any of the five
            // fields makes the org.json getters throw JSONException.
            val array = JSONArray(preferences.getString(KEY, "[]"))
            return List(array.length()) {
                array.getJSONObject(it).run {
                    CustomResponse(getString("id"), getString("url"), getString("response"), getInt("code"), getBoolean("isEnabled"))
                }
            }
        }
        set(value) {
            val array = JSONArray(value.map {
                JSONObject().put("id", it.id).put("url", it.url).put("response", it.response)
                    .put("code", it.code).put("isEnabled", it.isEnabled)
            })
            preferences.edit().putString(KEY, array.toString()).apply()
        }

    fun modifyResponse(request: Request, originalCall: () -> Response): Response {
        // Matching is exact string equality with the full URL, query included; with several
        // enabled entries for one URL, the earliest in the list wins.
        val customResponse = customResponses.firstOrNull { it.isEnabled && it.url == request.url.toString() }
            ?: return originalCall()
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(customResponse.code)
            .message("")
            .body(customResponse.response.toResponseBody())
            .build()
    }

    private companion object {
        const val KEY = "custom_responses"
    }
}
