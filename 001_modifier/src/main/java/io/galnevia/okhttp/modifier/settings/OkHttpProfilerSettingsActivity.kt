/*
 * Shows a Compose settings screen for stored custom responses, feeding it the view model's saved
 * list and its save, update and remove actions; the screen's closing callback finishes the
 * activity.
 */
package io.galnevia.okhttp.modifier.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.galnevia.okhttp.modifier.ui.OkHttpProfilerSettings

open class OkHttpProfilerSettingsActivity : AppCompatActivity() {

    companion object {
        /**
         * Builds an explicit intent for launching this screen from any context.
         */
        fun getIntent(context: Context): Intent = Intent(context, OkHttpProfilerSettingsActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the view model is scoped to this activity, the same instance and its list
        // survive configuration changes.
        val viewModel = ViewModelProvider.create(this, OkHttpViewModelProvider(application))
            .get(OkHttpProfilerSettingsViewModel::class)

        setContent {
            OkHttpProfilerSettings(
                customResponses = viewModel.allSavedPathModifications.collectAsStateWithLifecycle().value,
                saveCustomResponse = viewModel::saveCustomResponse,
                updateCustomResponse = viewModel::updateCustomResponse,
                removeCustomResponse = viewModel::removeCustomResponse
            ) {
                // Runs when the screen calls its trailing callback.
                finish()
            }
        }
    }

}
