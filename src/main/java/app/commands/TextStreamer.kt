/*
 * Sends a string to the repository one character at a time, each with a Lit_ prefix.
 */
package app.commands

import app.utils.DiacriticPatterns
import java.text.Normalizer
import kotlinx.coroutines.delay

class TextStreamer(
    private val source: String,
) {
    // Sends the text without diacritics one character at a time, 100 ms apart
    suspend operator fun invoke() {
        // NFD splits an accented letter such as é into e plus a separate combining mark, so the
        // marks can be stripped on their own.
        val normalized = Normalizer.normalize(source, Normalizer.Form.NFD)
        val cleaned = DiacriticPatterns.regex.replace(normalized, "")

        var index = 0
        val length = cleaned.length

        while (index < length) {
            val char = cleaned[index]
            // The repository is read on each pass, so if it becomes null partway through, the
            // remaining sends are skipped but the delays still run.
            val repo = AppState.repository
            repo?.send("Lit_$char")
            delay(100L)
            index++
        }
    }
}
