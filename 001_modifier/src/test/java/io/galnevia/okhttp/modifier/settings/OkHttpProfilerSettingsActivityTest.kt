/*
 * Robolectric Compose tests of the settings activity. Each test seeds the preferences through a
 * DataModifier, launches the activity with its getIntent, drives the screen by visible text, and
 * then reads the store again to check what the screen wrote.
 */
package io.galnevia.okhttp.modifier.settings

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import io.galnevia.okhttp.modifier.data.CustomResponse
import io.galnevia.okhttp.modifier.data.DataModifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OkHttpProfilerSettingsActivityTest {

    @get:Rule
    val rule = createEmptyComposeRule()
    private val context = RuntimeEnvironment.getApplication()
    private val store = DataModifier(context)
    private val saved = CustomResponse("1", "https://example.com/saved", "saved body", 200, true)

    private fun launch(vararg entries: CustomResponse): ActivityScenario<OkHttpProfilerSettingsActivity> {
        // Seeding must come before launch, because the view model copies the list only when it is
        // created.
        store.customResponses = entries.toList()
        return ActivityScenario.launch(OkHttpProfilerSettingsActivity.getIntent(context))
    }

    @Test
    fun listsEverySavedEntryAndCloseFinishes() {
        val scenario = launch(saved, saved.copy(id = "2", url = "https://example.com/other"))
        rule.onNodeWithText(saved.url).assertExists()
        rule.onNodeWithText("https://example.com/other").assertExists()
        rule.onNodeWithText("Close").performClick()
        scenario.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun addsAnEnabledEntryWithAFreshId() {
        launch(saved)
        rule.onNodeWithText("Add").performClick()
        rule.onNodeWithText("URL").performTextInput("https://example.com/new")
        rule.onNodeWithText("Response body").performTextInput("new body")
        // The code field is found by its text 200 and replaced; the final assertion expects 201 in
        // the store.
        rule.onNodeWithText("200").performTextReplacement("201")
        rule.onNodeWithText("Save").performClick()
        // Save disappearing shows the dialog closed after saving.
        rule.onNodeWithText("Save").assertDoesNotExist()
        rule.onNodeWithText("https://example.com/new").assertExists()
        val added = store.customResponses.last()
        assertNotEquals(saved.id, added.id)
        // The new entry is appended after the seeded one and is enabled. Its random id is taken
        // from the store, because it cannot be known in advance.
        assertEquals(listOf(saved, CustomResponse(added.id, "https://example.com/new", "new body", 201, true)), store.customResponses)
    }

    @Test
    fun editsAndSwitchesOffAnEntryAndCancelRestores() {
        launch(saved)
        rule.onNodeWithText(saved.url).performClick()
        rule.onNodeWithText(saved.response).performTextReplacement("edited")
        // Cancel must discard the edit without touching the store, and the second round again
        // finds the original body.
        rule.onNodeWithText("Cancel").performClick()
        assertEquals(listOf(saved), store.customResponses)
        rule.onNodeWithText(saved.url).performClick()
        rule.onNodeWithText(saved.response).performTextReplacement("edited")
        rule.onNodeWithText("200").performTextReplacement("404")
        // The only toggleable node is the enabled switch; turning it off along with the edits
        // makes Accept store all three changes under the same id.
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText("Accept").performClick()
        assertEquals(listOf(saved.copy(response = "edited", code = 404, isEnabled = false)), store.customResponses)
    }

    @Test
    fun deletesAnEntry() {
        launch(saved)
        rule.onNodeWithText(saved.url).performClick()
        // Delete removes the entry from the store and its row from the list.
        rule.onNodeWithText("Delete").performClick()
        rule.onNodeWithText(saved.url).assertDoesNotExist()
        assertEquals(emptyList<CustomResponse>(), store.customResponses)
    }
}
