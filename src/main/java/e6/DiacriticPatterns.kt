package e6

/** Combining marks left by NFD normalisation; removing them turns "é" into "e". */
object DiacriticPatterns {
    val diacriticRegex = Regex("\\p{InCombiningDiacriticalMarks}+")
}
