/*
 * Describes one stored response override: its id, target URL, body text, status code and an on/off
 * flag.
 */
package io.galnevia.okhttp.modifier.data

data class CustomResponse(
    val id: String,
    val url: String,
    val response: String,
    val code: Int,
    val isEnabled: Boolean
)
