/*
 * Declares an open Activity with no overrides and a companion factory that builds an Intent.
 */
package io.galnevia.okhttp.modifier.settings

import android.app.Activity
import android.content.Context
import android.content.Intent

@Suppress("unused")
open class OkHttpProfilerSettingsActivity : Activity() {

    companion object {

        fun getIntent(context: Context): Intent {
            // The context is not read, and the returned Intent has no component, action or extras.
            return Intent()
        }
    }
}
