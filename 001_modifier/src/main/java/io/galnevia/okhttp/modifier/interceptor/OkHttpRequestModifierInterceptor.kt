/*
 * Plugs DataModifier into an OkHttp interceptor chain, letting it produce each response from the
 * request plus a deferred real network call.
 */
package io.galnevia.okhttp.modifier.interceptor

import android.content.Context
import io.galnevia.okhttp.modifier.data.DataModifier
import okhttp3.Interceptor
import okhttp3.Response

class OkHttpRequestModifierInterceptor(context: Context) : Interceptor {

    private val dataModifier = DataModifier(context)

    override fun intercept(chain: Interceptor.Chain): Response {
        // The lambda runs only when DataModifier invokes it, so the real network call is made only
        // if DataModifier asks for it.
        return dataModifier.modifyResponse(
            request = chain.request(),
            originalCall = { chain.proceed(chain.request()) }
        )
    }
}
