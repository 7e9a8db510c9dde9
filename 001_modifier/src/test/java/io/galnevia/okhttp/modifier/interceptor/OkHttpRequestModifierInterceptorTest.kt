/*
 * Robolectric tests that send real OkHttp calls through OkHttpRequestModifierInterceptor to a
 * MockWebServer with one queued network reply. Each test first writes entries through DataModifier
 * or the settings view model. It then checks the returned code and body together with the server's
 * request count, which tells a canned answer from a real one.
 */
package io.galnevia.okhttp.modifier.interceptor

import io.galnevia.okhttp.modifier.data.CustomResponse
import io.galnevia.okhttp.modifier.data.DataModifier
import io.galnevia.okhttp.modifier.settings.OkHttpProfilerSettingsViewModel
import io.galnevia.okhttp.modifier.settings.OkHttpViewModelProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OkHttpRequestModifierInterceptorTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Only one reply is queued, so each test can make at most one call that reaches the server.
     */
    private val server = MockWebServer().apply { enqueue(MockResponse().setBody("network")) }
    private val url = server.url("/path").toString()

    @After
    fun tearDown() = server.shutdown()

    private fun call() = OkHttpClient.Builder().addInterceptor(OkHttpRequestModifierInterceptor(context)).build()
        .newCall(Request.Builder().url(url).build()).execute()

    @Test
    fun firstEnabledEntryForTheUrlAnswersWithoutTheNetwork() {
        DataModifier(context).customResponses = listOf(
            CustomResponse("1", "https://example.com/", "other url", 500, true),
            CustomResponse("2", url, "disabled", 500, false),
            CustomResponse("3", url, "saved", 404, true),
            CustomResponse("4", url, "later", 500, true),
        )
        // Entry 1 differs in url and entry 2 is disabled, so entry 3 answers, and entry 4, which
        // also matches, is never reached.
        call().use { assertEquals(404 to "saved", it.code to it.body!!.string()) }
        assertEquals(0, server.requestCount)
    }

    @Test
    fun callWithoutAnEnabledEntryGoesThrough() {
        DataModifier(context).customResponses = listOf(
            CustomResponse("1", "https://example.com/", "other url", 500, true),
            CustomResponse("2", url, "disabled", 404, false),
        )
        call().use { assertEquals(200 to "network", it.code to it.body!!.string()) }
        assertEquals(1, server.requestCount)
    }

    @Test
    fun entrySavedOnTheScreenAnswersANewInterceptorAndIsListedAgain() {
        val provider = OkHttpViewModelProvider(context)
        provider.create(OkHttpProfilerSettingsViewModel::class.java).saveCustomResponse(url, "saved", 201)
        call().use { assertEquals(201 to "saved", it.code to it.body!!.string()) }
        // A second view model from the provider reads the entry back from preferences, which shows
        // it was persisted and not only held in memory.
        assertEquals(url, provider.create(OkHttpProfilerSettingsViewModel::class.java).allSavedPathModifications.value.single().url)
    }
}
