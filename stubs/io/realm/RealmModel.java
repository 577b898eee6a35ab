// Stand-in for Realm's io.realm.RealmModel (marks a class the stand-in Realm can store).
package io.realm;

public interface RealmModel {
}
