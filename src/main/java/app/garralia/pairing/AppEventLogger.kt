/*
 * Launches a TV app by passing its message, namespace and id to LaunchAppTask on the IO
 * dispatcher. It does nothing when no client is registered, and prints any error.
 */
package app.garralia.pairing

import kotlinx.coroutines.withContext

import solmenia.app.tvremote.models.GarraliaApp

import network.garralia.tasks.LaunchAppTask

import kotlinx.coroutines.Dispatchers

suspend fun logAppEvent(app: GarraliaApp) {
    try {
        val client = LgAppRegistry.client ?: return
        val auth = LgAppRegistry.authToken!!
        withContext(Dispatchers.IO) {
            LaunchAppTask(auth, app.message, app.nameSpace, app.appId, client).launchApp()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
