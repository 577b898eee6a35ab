/*
 * Turns a map from header name to a list of HeaderValue entries into the name-to-string map that
 * Glide's Headers interface returns. The joined map is built once, on the first getHeaders call,
 * and cached in safeHeaders. Equality and hashing use only the raw headerMap.
 */
package app.loader;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class LazyHeaders
    implements com.bumptech.glide.load.model.Headers
{
    /**
     * This is a read-only view over the caller's map, not a copy, so later changes to that map
     * show here but not in safeHeaders once it is built.
     */
    public final Map headerMap;
    /**
     * It is volatile so that a thread seeing it non-null also sees the fully built map. It stays
     * null until the first getHeaders call.
     */
    public volatile Map safeHeaders;

    public LazyHeaders(Map map)
    {
        headerMap = Collections.unmodifiableMap(map);
    }

    // Joins the non-empty values of each header with commas; headers that end up empty are left out.
    public final HashMap buildHeaders()
    {
        HashMap hashmap = new HashMap();
        Iterator iterator = headerMap.entrySet().iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
            // Each value list must hold HeaderValue objects. For example, the values "a", "" and
            // "b" give "a,b", while a list of only empty or null strings gives "" and that name is
            // dropped.
            Object obj = (List)entry.getValue();
            StringBuilder stringbuilder = new StringBuilder();
            int j = ((List) (obj)).size();
            for (int i = 0; i < j; i++)
            {
                String s = ((HeaderValue)((List) (obj)).get(i)).value;
                if (!TextUtils.isEmpty(s))
                {
                    if (stringbuilder.length() > 0)
                    {
                        stringbuilder.append(',');
                    }
                    stringbuilder.append(s);
                }
            }

            obj = stringbuilder.toString();
            if (!TextUtils.isEmpty(((CharSequence) (obj))))
            {
                hashmap.put(entry.getKey(), obj);
            }
        } while (true);
        return hashmap;
    }

    public final boolean equals(Object obj)
    {
        if (obj instanceof LazyHeaders)
        {
            obj = (LazyHeaders)obj;
            return headerMap.equals(((LazyHeaders) (obj)).headerMap);
        } else
        {
            return false;
        }
    }

    public final Map getHeaders()
    {
        // This is double-checked locking: the unlocked test skips the lock once the map is built,
        // and the second test inside the lock stops two racing threads from both building it.
        if (safeHeaders == null)
        {
            synchronized (this)
            {
                if (safeHeaders == null)
                {
                    safeHeaders = Collections.unmodifiableMap(buildHeaders());
                }
            }
        }
        return safeHeaders;
    }

    public final int hashCode()
    {
        return headerMap.hashCode();
    }

    public final String toString()
    {
        return (new StringBuilder("LazyHeaders{headers=")).append(headerMap).append('}').toString();
    }
}
