package app.garralia.pairing

import java.text.Normalizer

import kotlinx.coroutines.delay

import e6.DiacriticPatterns

suspend fun typeText(text: String) {
    val pattern = DiacriticPatterns.diacriticRegex
    // NFD splits an accented letter into a base letter plus combining marks, which the pattern can
    // then strip.
    val nfdNormalizedString = Normalizer.normalize(text, Normalizer.Form.NFD)
    val converted = pattern.replace(nfdNormalizedString, "")
    // Sends one character at a time with a short pause between them
    for (i in 0 until converted.length) {
        val ch = converted[i]
        val client = LgAppRegistry.client
        LgAppRegistry.sendKeys(arrayListOf(0, ch.code))
        // There is a 100 ms pause per key, so a 10-character text takes about one second.
        delay(100L)
    }
}
