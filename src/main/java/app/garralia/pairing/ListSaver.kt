/*
 * Sends the given key codes as one button press on the IO dispatcher. It returns early when no
 * client is registered and prints any error.
 */
package app.garralia.pairing

import kotlinx.coroutines.withContext

import network.garralia.tasks.ButtonPressTask

import kotlinx.coroutines.Dispatchers

suspend fun save(codes: ArrayList<Int>) {
    try {
        val client = LgAppRegistry.client ?: return
        val auth = LgAppRegistry.authToken!!
        withContext(Dispatchers.IO) {
            ButtonPressTask(auth, codes, client).buttonPress()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
