/*
 * Checks that getIntent builds a new Intent on every call with no component set. It also checks
 * that the activity Robolectric builds from that Intent stays open and adds no views to its
 * content frame.
 */
package io.galnevia.okhttp.modifier.settings

import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OkHttpProfilerSettingsActivityTest {

    @Test
    fun getIntentGivesANewPlainIntentAndTheActivityDoesNothing() {
        val context = RuntimeEnvironment.getApplication()
        val intent = OkHttpProfilerSettingsActivity.getIntent(context)
        // assertNotSame proves a new object on each call rather than a shared one.
        assertNotSame(intent, OkHttpProfilerSettingsActivity.getIntent(context))
        assertNull(intent.component)
        val activity = Robolectric.buildActivity(OkHttpProfilerSettingsActivity::class.java, intent).setup().get()
        assertFalse(activity.isFinishing)
        assertEquals(0, activity.findViewById<ViewGroup>(android.R.id.content)!!.childCount)
    }
}
