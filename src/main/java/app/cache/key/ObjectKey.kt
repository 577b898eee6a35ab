package app.cache.key

import java.security.MessageDigest

import j3.i_2

class ObjectKey(val key: Any) : i_2 {

    override fun a(messageDigest: MessageDigest) {
        // The digest comes from key.toString(), but equality uses key.equals, so keys that compare
        // equal should also print the same.
        messageDigest.update(key.toString().toByteArray(i_2.a))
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
