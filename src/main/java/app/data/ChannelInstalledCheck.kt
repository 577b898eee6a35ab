package app.data

import app.repository.AppRepository

/**
 * Whether the channel [channelId] is installed on the Roku behind [repository] (ECP query/apps).
 * Blocks on the network, so callers run it on Dispatchers.IO; a failed query counts as not installed.
 */
fun ChannelInstalledCheck(repository: AppRepository, channelId: String): Boolean =
    runCatching { repository.fetchList() }.getOrNull()?.any { it.id == channelId } ?: false
