// Stand-in for Realm's io.realm.Realm (its native library cannot load on a plain JVM): a store,
// one per configuration name, holding copies of the objects by class. Objects go in and come out
// as copies, like Realm's unmanaged objects. A store is a file under the app install's files dir
// (Realm.init names it), written at each commit and read at the first use after a restart:
// a fresh install (each Robolectric test) starts empty, a second Application.onCreate finds it.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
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
    private final String path;
    private boolean inTransaction;

    private Realm(String path, Map<Class<?>, List<Object>> store) {
        this.path = path;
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
        String path = home + defaultConfiguration.name;
        return new Realm(path, stores.computeIfAbsent(path, Realm::load));
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * A second beginTransaction only sets the flag again in this stub, unlike Realm, which throws
     * IllegalStateException when the instance is already in a write transaction.
     */
    public void beginTransaction() {
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Not in a transaction.");
        }
        inTransaction = false;
        save();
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

    /**
     * This stub copies any object, unmanaged ones too, unlike Realm, which throws
     * IllegalArgumentException when asked to copy an object it does not manage.
     */
    public <E extends RealmModel> E copyFromRealm(E object) {
        return copy(object);
    }

    /**
     * close does nothing in this stub, so the instance stays usable afterwards, unlike Realm,
     * where a closed instance throws IllegalStateException on further use.
     */
    @Override
    public void close() {
    }

    // A new object of the same class with every field copied (a shallow copy).
    static <E> E copy(E object) {
        try {
            @SuppressWarnings("unchecked")
            E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            for (Field field : fields(object.getClass())) field.set(copy, field.get(object));
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + object.getClass(), e);
        }
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    // The file holds each class's objects as lists of their field values, in field order.
    private void save() {
        HashMap<String, ArrayList<ArrayList<Object>>> saved = new HashMap<>();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
            synchronized (store) {
                for (Map.Entry<Class<?>, List<Object>> entry : store.entrySet()) {
                    ArrayList<ArrayList<Object>> objects = new ArrayList<>();
                    for (Object object : entry.getValue()) {
                        ArrayList<Object> values = new ArrayList<>();
                        for (Field field : fields(entry.getKey())) values.add(field.get(object));
                        objects.add(values);
                    }
                    saved.put(entry.getKey().getName(), objects);
                }
            }
            out.writeObject(saved);
        } catch (IOException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot write " + path, e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<Class<?>, List<Object>> load(String path) {
        Map<Class<?>, List<Object>> store = new HashMap<>();
        if (!new File(path).exists()) return store;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
            for (Map.Entry<String, List<List<Object>>> entry : ((Map<String, List<List<Object>>>) in.readObject()).entrySet()) {
                Class<?> type = Class.forName(entry.getKey(), true, Realm.class.getClassLoader());
                List<Field> fields = fields(type);
                List<Object> objects = new ArrayList<>();
                for (List<Object> values : entry.getValue()) {
                    Object object = type.getDeclaredConstructor().newInstance();
                    for (int i = 0; i < fields.size(); i++) fields.get(i).set(object, values.get(i));
                    objects.add(object);
                }
                store.put(type, objects);
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + path, e);
        }
        return store;
    }
}
