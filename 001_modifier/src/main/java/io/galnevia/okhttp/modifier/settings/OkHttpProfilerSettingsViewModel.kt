/*
 * Holds a StateFlow copy of the stored custom responses for the settings screen. Every add, edit
 * and removal builds a new list and passes it to store, which writes it to DataModifier before
 * publishing it to collectors.
 */
package io.galnevia.okhttp.modifier.settings

import androidx.lifecycle.ViewModel
import io.galnevia.okhttp.modifier.data.CustomResponse
import io.galnevia.okhttp.modifier.data.DataModifier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.UUID

/**
 * Holds the saved custom responses for the settings screen and writes every change through to
 * the store that the interceptor reads.
 */
class OkHttpProfilerSettingsViewModel(private val dataModifier: DataModifier) : ViewModel() {

    /**
     * Read from the store only once, at creation, because afterwards the value is set only by
     * store, so changes written to the preferences elsewhere are not seen.
     */
    private val customResponses = MutableStateFlow(dataModifier.customResponses)
    val allSavedPathModifications: StateFlow<List<CustomResponse>> = customResponses

    fun saveCustomResponse(url: String, response: String, code: Int) =
        store(customResponses.value + CustomResponse(UUID.randomUUID().toString(), url, response, code, true))

    /**
     * An id that is not in the list leaves the list unchanged, but it is still written back.
     */
    fun updateCustomResponse(customResponse: CustomResponse) =
        store(customResponses.value.map { if (it.id == customResponse.id) customResponse else it })

    fun removeCustomResponse(id: String) = store(customResponses.value.filterNot { it.id == id })

    private fun store(list: List<CustomResponse>) {
        dataModifier.customResponses = list
        customResponses.value = list
    }
}
