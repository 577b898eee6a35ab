package app.garralia.pairing

import kotlinx.coroutines.withContext

import solmenia.app.tvremote.models.GarraliaApp

import network.garralia.tasks.LaunchAppTask

import rc.j0_2

suspend fun logAppEvent(app: GarraliaApp) {
    try {
        // With no client this does nothing. A missing auth token throws, and the catch only logs
        // it.
        val client = LgAppRegistry.client ?: return
        val auth = LgAppRegistry.authToken!!
        withContext(j0_2.c) {
            LaunchAppTask(auth, app.message, app.nameSpace, app.appId, client)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
