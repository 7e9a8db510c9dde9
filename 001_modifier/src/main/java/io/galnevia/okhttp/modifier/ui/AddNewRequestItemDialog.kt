/*
 * A modal dialog that collects a URL, a response body and an HTTP status code, then hands all
 * three to the caller when Save is pressed. Each value lives in remembered Compose state local to
 * this composable, so it survives recomposition but resets when the dialog leaves composition.
 * Typing updates that state, which recomposes the fields, and the button reads the current state.
 * The dialog never closes itself: dismissal goes only through onDismissRequest, so the caller
 * decides whether saving should also hide it.
 */
package io.galnevia.okhttp.modifier.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import io.galnevia.okhttp.requests.modifier.R

/**
 * onSaveResponse receives its arguments in the order URL, response body, status code.
 */
@Composable
fun AddNewRequestItemDialog(
    onDismissRequest: () -> Unit,
    onSaveResponse: (String, String, Int) -> Unit,
) {
    var url by remember {
        mutableStateOf("")
    }
    var response by remember {
        mutableStateOf("")
    }
    // Kept as a MutableIntState object rather than a delegated var, so it is read and written
    // through intValue; it starts at 200.
    val code = remember {
        mutableIntStateOf(200)
    }
    Dialog(onDismissRequest = onDismissRequest) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            elevation = 4.dp
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(stringResource(R.string.new_request_field_title), fontSize = 16.sp)
                TextInputField(
                    url,
                    hint = stringResource(R.string.request_hint),
                    onValueChange = {
                        url = it
                    },
                    placeholder = {
                        Text(
                            stringResource(R.string.request_hint)
                        )
                    },
                    lines = 2,
                )
                TextArea(
                    response,
                    hint = stringResource(R.string.response_hint),
                    onValueChange = {
                        response = it
                    },
                    placeholder = {
                        Text(stringResource(R.string.response_hint))
                    },
                    lineCount = 5
                )
                // The field shows code.intValue as text, so clearing it immediately shows 200
                // again, and a keystroke that makes the text non-numeric leaves the shown value
                // unchanged, e.g. typing "20a" over "20" keeps 20. The number keyboard is only a
                // hint. toIntOrNull also returns null for values beyond Int range, such as
                // "99999999999", so those are ignored as well.
                TextInputField(
                    code.intValue.toString(),
                    hint = stringResource(R.string.response_code_hint),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    onValueChange = {
                        // Empty input falls back to 200; input that is not a number is ignored
                        if (it.isNotEmpty())
                            it.toIntOrNull()?.let { value -> code.intValue = value }
                        else code.intValue = 200
                    },
                    placeholder = {
                        Text(stringResource(R.string.response_code_hint))
                    },
                    lines = 1,
                )
                // Values are passed as they stand, with no checks, so an empty URL or body reaches
                // the caller as an empty string.
                Button(
                    onClick = {
                        onSaveResponse(url, response, code.intValue)
                    },
                    modifier = Modifier.fillMaxWidth(),

                    content = {
                        Text(stringResource(R.string.save))
                    }
                )
            }
        }
    }
}
