/*
 * Builds an OkHttpProfilerSettingsViewModel over a fresh DataModifier for the application whatever
 * class is requested, so every model it creates reads the same preferences file.
 */
package io.galnevia.okhttp.modifier.settings

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.galnevia.okhttp.modifier.data.DataModifier

class OkHttpViewModelProvider(private val application: Application) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        OkHttpProfilerSettingsViewModel(DataModifier(application)) as T
}
