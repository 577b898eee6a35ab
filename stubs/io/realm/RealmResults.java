// Stand-in for Realm's io.realm.RealmResults: a read-only list of the objects a stand-in
// RealmQuery found.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public final class RealmResults<E> extends AbstractList<E> {
    private final List<E> items;

    private final Realm realm;
    private final Class<?> clazz;
    private final List<Object> stored;

    RealmResults(List<E> items, Realm realm, Class<?> clazz, List<Object> stored) {
        this.items = items;
        this.realm = realm;
        this.clazz = clazz;
        this.stored = stored;
    }

    // Removes the found objects from the store; like Realm, only inside a write transaction.
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        synchronized (realm.store) {
            List<Object> all = realm.store.get(clazz);
            if (all != null) {
                all.removeIf(o -> stored.stream().anyMatch(s -> s == o));
            }
        }
        return !stored.isEmpty();
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
