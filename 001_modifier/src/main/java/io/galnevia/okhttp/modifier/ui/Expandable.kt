/*
 * Composable helpers for a tappable header that reveals content below it. The caller owns the
 * expanded flag and flips it in onClick; rememberExpandState gives such a flag that survives
 * recomposition.
 */
package io.galnevia.okhttp.modifier.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Always shows header, which calls onClick when tapped, and shows content below it while
 * isExpanded.
 */
@Composable
internal fun Expandable(
    isExpanded: Boolean,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Column(modifier) {
        // Only the header is clickable, so taps inside the revealed content do not toggle it.
        Box(Modifier.clickable(onClick = onClick)) { header() }
        if (isExpanded) content()
    }
}

/**
 * The initial value counts only on first composition, because remember has no keys and later
 * changes to initial are ignored.
 */
@Composable
internal fun rememberExpandState(initial: Boolean): MutableState<Boolean> = remember { mutableStateOf(initial) }
