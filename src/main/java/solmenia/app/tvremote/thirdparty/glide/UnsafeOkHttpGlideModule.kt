/*
 * Makes Glide load every GlideUrl as an InputStream through an OkHttp client, replacing any
 * loaders registered for that pair, and leaves the builder options at their defaults. The client
 * comes from createInsecureClient. Any exception there is rethrown as a RuntimeException, so
 * registration fails instead of keeping Glide's default loader.
 */
package solmenia.app.tvremote.thirdparty.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import java.io.InputStream
import com.bumptech.glide.module.AppGlideModule
import okhttp3.OkHttpClient

class UnsafeOkHttpGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {}

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val client = createInsecureClient()
        // Glide loads its URLs through the OkHttp client below
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
    }

    private fun createInsecureClient(): OkHttpClient {
        return try {
            // Uses the platform's default certificate and host name checks
            OkHttpClient.Builder().build()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
