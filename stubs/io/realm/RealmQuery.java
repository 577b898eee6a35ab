// Stand-in for Realm's io.realm.RealmQuery over the stand-in Realm's in-memory store; sort
// reads the named field by reflection.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public final class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private Comparator<Object> order;
    private final List<Predicate<Object>> filters = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    @SuppressWarnings("unchecked")
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Comparator<Object> byField = Comparator.nullsFirst(Comparator.comparing(
                o -> (Comparable<Object>) fieldValue(o, fieldName), Comparator.nullsFirst(Comparator.naturalOrder())));
        order = sortOrder == Sort.DESCENDING ? byField.reversed() : byField;
        return this;
    }

    /**
     * This stub checks the field name only when findAll runs the filter, unlike Realm, which
     * rejects an unknown field name with IllegalArgumentException from equalTo itself.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        filters.add(o -> Objects.equals(fieldValue(o, fieldName), value));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        filters.add(o -> Objects.equals(fieldValue(o, fieldName), value));
        return this;
    }

    /**
     * This stub hands back copies, so changing a found object never reaches the store, unlike
     * Realm, whose results hold live managed objects.
     */
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        List<Object> stored = new ArrayList<>();
        synchronized (realm.store) {
            for (Object object : realm.store.getOrDefault(clazz, new ArrayList<>())) {
                if (filters.stream().allMatch(f -> f.test(object))) {
                    stored.add(object);
                    found.add(clazz.cast(Realm.copy(object)));
                }
            }
        }
        if (order != null) {
            found.sort(order);
        }
        return new RealmResults<>(found, realm, clazz, stored);
    }

    private static Object fieldValue(Object object, String fieldName) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException(fieldName, e);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "'");
    }
}
