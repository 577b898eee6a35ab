/*
 * Pooled key made of a data object plus a position and a size, with value equality over all three.
 * obtain takes an instance from the shared POOL when one is queued, locking on the pool while it
 * does, and always resets the fields.
 */
package app.loader;

import java.util.ArrayDeque;


public final class LoadKey
{
    public static final ArrayDeque POOL;
    public Object data;
    public int position;
    public int size;

    public LoadKey()
    {
    }

    public static LoadKey obtain(Object obj)
    {
        ArrayDeque arraydeque = POOL;
        LoadKey loadkey;
        synchronized (arraydeque)
        {
            loadkey = (LoadKey)POOL.poll();
        }
        if (loadkey == null)
        {
            loadkey = new LoadKey();
        }
        loadkey.data = obj;
        loadkey.size = 0;
        loadkey.position = 0;
        return loadkey;
    }

    public final boolean equals(Object obj)
    {
        if (obj instanceof LoadKey)
        {
            obj = (LoadKey)obj;
            return size == ((LoadKey) (obj)).size && position == ((LoadKey) (obj)).position && data.equals(((LoadKey) (obj)).data);
        } else
        {
            return false;
        }
    }

    public final int hashCode()
    {
        // Example: position 2 and size 3 give (2*31+3)*31 = 2015, plus the hash of data. data must
        // be non-null here and in equals.
        return (position * 31 + size) * 31 + data.hashCode();
    }

    static 
    {
        POOL = new ArrayDeque(0);
    }
}
