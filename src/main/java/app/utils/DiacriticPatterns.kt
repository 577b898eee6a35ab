package app.utils

/** Matches the combining marks that Normalizer NFD splits off accented letters. */
object DiacriticPatterns {
    val regex = Regex("\\p{InCombiningDiacriticalMarks}+")
}
