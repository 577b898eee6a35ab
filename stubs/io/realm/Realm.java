// Stand-in for Realm's io.realm.Realm (its native library cannot load on a plain JVM): an
// in-memory store, one per configuration name, holding copies of the objects by class. Objects
// go in and come out as copies, like Realm's unmanaged objects; nothing is kept across runs.
// A store belongs to the app install that Realm.init names (its files dir), as a Realm file does:
// a fresh install (each Robolectric test) starts empty, a second Application.onCreate finds it.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Realm implements Closeable {
    private static final Map<String, Map<Class<?>, List<Object>>> stores = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;
    final Map<Class<?>, List<Object>> store;
    private boolean inTransaction;

    private Realm(Map<Class<?>, List<Object>> store) {
        this.store = store;
    }

    private static String home = "";

    public static synchronized void init(Context context) {
        home = context.getFilesDir().getAbsolutePath() + "/";
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` and setDefaultConfiguration before calling this method.");
        }
        return new Realm(stores.computeIfAbsent(home + defaultConfiguration.name, k -> new HashMap<>()));
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Not in a transaction.");
        }
        inTransaction = false;
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    public void insert(RealmModel object) {
        checkInTransaction();
        synchronized (store) {
            store.computeIfAbsent(object.getClass(), k -> new ArrayList<>()).add(copy(object));
        }
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        return copy(object);
    }

    @Override
    public void close() {
    }

    // A new object of the same class with every field copied (a shallow copy).
    static <E> E copy(E object) {
        try {
            @SuppressWarnings("unchecked")
            E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            for (Class<?> c = object.getClass(); c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(copy, field.get(object));
                    }
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + object.getClass(), e);
        }
    }
}
