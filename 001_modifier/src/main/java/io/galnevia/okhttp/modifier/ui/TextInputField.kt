/*
 * Wraps Material OutlinedTextField in two shapes. One takes a text placeholder, an enabled flag
 * and an action for the enter key. The other takes a floating label and a composable placeholder.
 * The TextArea overloads reuse them with a minimum of three lines, and singleLine is on only when
 * the allowed line count is exactly one.
 */
package io.galnevia.okhttp.modifier.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Text fields in the two forms that the screen uses: RequestItem's, with a plain placeholder and
 * an action for the keyboard's enter key, and the dialog's, labelled with a hint.
 */
@Composable
internal fun TextInputField(
    text: String,
    onTextChange: (String) -> Unit,
    onKeyboardEnterClick: () -> Unit,
    placeholder: String,
    modifier: Modifier = Modifier.fillMaxWidth(),
    maxLines: Int = 1,
    minLines: Int = 1,
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) = OutlinedTextField(
    text, onTextChange, modifier, enabled,
    placeholder = { Text(placeholder) },
    keyboardOptions = keyboardOptions,
    keyboardActions = KeyboardActions { onKeyboardEnterClick() },
    singleLine = maxLines == 1,
    maxLines = maxLines,
    minLines = minLines,
)

/**
 * Has no enabled flag and no keyboard action, so the field is always editable and the enter key
 * keeps its default behaviour. lines sets both maxLines and singleLine; for example, lines = 1
 * gives a single-line field.
 */
@Composable
internal fun TextInputField(
    value: String,
    hint: String,
    onValueChange: (String) -> Unit,
    placeholder: @Composable () -> Unit,
    lines: Int,
    minLines: Int = 1,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) = OutlinedTextField(
    value, onValueChange, Modifier.fillMaxWidth(),
    label = { Text(hint) },
    placeholder = placeholder,
    keyboardOptions = keyboardOptions,
    singleLine = lines == 1,
    maxLines = lines,
    minLines = minLines,
)

/** A text field that shows several lines at once. */
@Composable
internal fun TextArea(
    text: String,
    onTextChange: (String) -> Unit,
    placeholder: String,
    onKeyboardEnterClick: () -> Unit,
    enabled: Boolean = true,
) = TextInputField(text, onTextChange, onKeyboardEnterClick, placeholder, maxLines = 5, minLines = 3, enabled = enabled)

/**
 * Grows from three lines up to lineCount lines; for example, lineCount = 5 shows between three and
 * five lines.
 */
@Composable
internal fun TextArea(
    value: String,
    hint: String,
    onValueChange: (String) -> Unit,
    placeholder: @Composable () -> Unit,
    lineCount: Int,
) = TextInputField(value, hint, onValueChange, placeholder, lineCount, minLines = 3)
