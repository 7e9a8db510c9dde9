/*
 * Builds the settings screen from plain state and callbacks: a scrolling column with Close and Add
 * buttons above one RequestItem per entry, plus an add dialog shown while the local isAdding flag
 * is set. All saving is left to the passed callbacks, so the list changes only when the caller
 * supplies a new customResponses.
 */
package io.galnevia.okhttp.modifier.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.galnevia.okhttp.modifier.data.CustomResponse
import io.galnevia.okhttp.requests.modifier.R

/**
 * Lists every saved custom response as a RequestItem, with a control that closes the screen
 * through onClose and one that opens AddNewRequestItemDialog.
 */
@Composable
fun OkHttpProfilerSettings(
    customResponses: List<CustomResponse>,
    saveCustomResponse: (String, String, Int) -> Unit,
    updateCustomResponse: (CustomResponse) -> Unit,
    removeCustomResponse: (String) -> Unit,
    onClose: () -> Unit,
) {
    // remember keeps the flag across recompositions but not across activity recreation, so a
    // configuration change closes an open dialog.
    var isAdding by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Row(Modifier.padding(20.dp), horizontalArrangement = Arrangement.spacedBy(20.dp)) {
            OutlinedButton(onClick = onClose) { Text(stringResource(R.string.close_button)) }
            Button(onClick = { isAdding = true }) { Text(stringResource(R.string.add_button)) }
        }
        // Keyed by id, so each item keeps its own edits when an entry above it is removed.
        customResponses.forEach {
            key(it.id) {
                RequestItem(it.url, it, onSaveResponse = updateCustomResponse, onRemoveCustomResponse = removeCustomResponse)
            }
        }
    }
    // The dialog sits outside the Column, so it is not part of the scrolling content.
    if (isAdding) {
        // The first lambda only clears the flag and saves nothing. The trailing one saves and then
        // clears it, so a single Save both adds the entry and hides the dialog.
        AddNewRequestItemDialog({ isAdding = false }) { url, response, code ->
            saveCustomResponse(url, response, code)
            isAdding = false
        }
    }
}
