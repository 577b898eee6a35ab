package app.garralia.pairing

import kotlinx.coroutines.withContext

import network.garralia.tasks.ButtonPressTask

import rc.j0_2

suspend fun save(codes: ArrayList<Int>) {
    try {
        // With no client this returns silently. A null auth token throws, and the catch only logs
        // it.
        val client = LgAppRegistry.client ?: return
        val auth = LgAppRegistry.authToken!!
        withContext(j0_2.c) {
            ButtonPressTask(auth, codes, client)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
