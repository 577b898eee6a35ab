/*
 * Checks that ResponseBodyParser turns a Retrofit response holding an M3U playlist into channel
 * items with title, URL, logo and group, and that a failed response yields no items.
 */
package app.tvremote.media

import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

/** The IPTV channel list comes from the downloaded M3U playlist. */
class ResponseBodyParserTest {
    /**
     * The M3U content type, used for both the successful and the failed response body.
     */
    private val type = MediaType.parse("audio/x-mpegurl")

    @Test
    fun readsEachChannelOfAPlaylist() = runBlocking {
        // The second entry has no attributes and has an option line between #EXTINF and its URL;
        // its item must still get the right title and stream URL.
        val playlist = """
            #EXTM3U
            #EXTINF:-1 tvg-logo="http://logos.test/one.png" group-title="News",Channel One
            http://streams.test/one.m3u8

            #EXTINF:-1,Channel Two
            #EXTVLCOPT:http-user-agent=test
            http://streams.test/two.m3u8
        """.trimIndent()

        val items = ResponseBodyParser(Response.success(ResponseBody.create(type, playlist))).parse()

        assertEquals(listOf("Channel One", "Channel Two"), items.map { it.title })
        assertEquals(listOf("http://streams.test/one.m3u8", "http://streams.test/two.m3u8"), items.map { it.url })
        assertEquals("http://logos.test/one.png", items[0].logoUrl)
        assertEquals("News", items[0].group)
        // An entry without tvg-logo gives a null logoUrl.
        assertEquals(null, items[1].logoUrl)
    }

    @Test
    fun aFailedDownloadGivesNoChannels() = runBlocking {
        // A 404 with an empty body gives an empty list, not an exception.
        val failed = Response.error<ResponseBody>(404, ResponseBody.create(type, ""))
        assertTrue(ResponseBodyParser(failed).parse().isEmpty())
    }
}
