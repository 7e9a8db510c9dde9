/*
 * Renders one editable custom-response entry as a collapsible item. The header row shows the
 * request path and, for a non-empty path, a chevron. The body has fields for the URL, response
 * body and status code, plus an enable switch. Edits are kept in local remembered state seeded
 * from the CustomResponse argument, so the caller sees nothing until Accept builds a new
 * CustomResponse for onSaveResponse. Delete sends only the id to onRemoveCustomResponse. Cancel
 * restores the seeded values. The trailing lambda given to Expandable flips the same expanded
 * flag.
 */
package io.galnevia.okhttp.modifier.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import io.galnevia.okhttp.modifier.data.CustomResponse
import io.galnevia.okhttp.requests.modifier.R

@Composable
internal fun RequestItem(
    path: String,
    customResponse: CustomResponse,
    modifier: Modifier = Modifier,
    onSaveResponse: (CustomResponse) -> Unit,
    onRemoveCustomResponse: (String) -> Unit,
) {
    // The remember calls take no keys, so the fields are seeded only once. If path or
    // customResponse later change for this composition, the fields keep their older values until
    // Cancel copies the current arguments back in.
    val url = remember { mutableStateOf(path) }
    val response = remember { mutableStateOf(customResponse.response) }
    // The code is nullable so the field can be left blank. A blank code turns into 200 when saved.
    val code = remember { mutableStateOf<Int?>(customResponse.code) }
    // This flag greys the header text and sets enabled on every input. The switch writes it before
    // any save, so the look changes at once.
    val isEnabled = rememberExpandState(customResponse.isEnabled)
    val isExpanded = rememberExpandState(false)
    Expandable(
        isExpanded.value,
        {
            Row(
                modifier = modifier
                    .padding(horizontal = 20.dp)
                    .padding(vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Text(
                    modifier = Modifier.weight(0.75f),
                    color = if (isEnabled.value) Color.Black else Color.Gray,
                    text = url.value
                )
                // This tests the original path argument, not the edited URL, so clearing the field
                // does not hide the chevron.
                if (path.isNotEmpty()) {
                    Icon(
                        painter = if (isExpanded.value) painterResource(id = R.drawable.ic_chevron_down)
                        else painterResource(id = R.drawable.ic_chevron_up),
                        contentDescription = null
                    )
                }
            }
        },
        {
            Column(
                modifier = Modifier
                    .padding(vertical = 10.dp)
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    TextInputField(
                        text = url.value,
                        onTextChange = { url.value = it },
                        onKeyboardEnterClick = {},
                        placeholder = stringResource(id = R.string.request_hint),
                        maxLines = 2,
                        enabled = isEnabled.value,
                        modifier = Modifier.weight(0.75f),
                    )
                    Switch(
                        checked = isEnabled.value,
                        onCheckedChange = { isEnabled.value = !isEnabled.value },
                    )
                }
                TextArea(
                    text = response.value,
                    onTextChange = { response.value = it },
                    placeholder = stringResource(id = R.string.response_hint),
                    onKeyboardEnterClick = {},
                    enabled = isEnabled.value,
                )
                TextInputField(
                    text = code.value?.toString().orEmpty(),
                    onTextChange = {
                        // Input that is not a valid number keeps the last valid code
                        code.value = if (it.isNotEmpty()) it.toIntOrNull() ?: code.value else null
                    },
                    onKeyboardEnterClick = {},
                    placeholder = stringResource(id = R.string.response_code_hint),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    enabled = isEnabled.value,
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(20.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    OutlinedButton(
                        onClick = { onRemoveCustomResponse(customResponse.id) },
                        content = { Text(text = stringResource(id = R.string.delete_button)) },
                    )
                    // Cancel copies all four values back from the arguments and then flips
                    // isExpanded.
                    OutlinedButton(
                        onClick = {
                            url.value = path
                            response.value = customResponse.response
                            code.value = customResponse.code
                            isEnabled.value = customResponse.isEnabled
                            isExpanded.value = !isExpanded.value
                        },
                        content = { Text(text = stringResource(id = R.string.cancel_button)) },
                    )
                    // This is the only child in the row with a weight, so Accept takes whatever
                    // width the two outlined buttons leave.
                    Button(
                        modifier = Modifier.weight(35f),
                        onClick = {
                            onSaveResponse(
                                CustomResponse(
                                    customResponse.id,
                                    url.value,
                                    response.value,
                                    code.value ?: 200,
                                    isEnabled.value,
                                )
                            )
                            isExpanded.value = !isExpanded.value
                        },
                    ) {
                        Text(text = stringResource(id = R.string.accept_button))
                    }
                }
            }
        },
        modifier.fillMaxWidth(),
    ) { isExpanded.value = !isExpanded.value }
}
