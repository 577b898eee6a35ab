/*
 * Wraps any object as a Glide cache key: equality and hash follow the wrapped object, while the
 * disk-cache digest uses only its toString text.
 */
package app.cache.key

import java.security.MessageDigest

import com.bumptech.glide.load.Key

class ObjectKey(val key: Any) : Key {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The digest input is the toString form encoded in Key.CHARSET.
        messageDigest.update(key.toString().toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean {
        if (other is ObjectKey) {
            return key == other.key
        }
        return false
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    override fun toString(): String {
        return ("ObjectKey{"
                + "object=" + this.key
                + '}')
    }
}
