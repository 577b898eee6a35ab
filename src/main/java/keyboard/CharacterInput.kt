package keyboard

import app.commands.AppState

/** Types this text (one character as typed in a dialog) on the connected Roku's keyboard ("Lit_" keys). */
fun String.onCharacterEntered() = AppState.sendText(this)
