/*
 * Immutable pair of an item and an int position, whose equality, hash and string form all use both
 * fields.
 */
package app.tvremote.media;

public final class ItemInsert {
    public final Object item;

    public ItemInsert(Object item, int position) {
        this.item = item;
        this.position = position;
    }

    public final int position;

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ItemInsert)) {
            return false;
        }
        ItemInsert itemInsert = (ItemInsert) object;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.item, itemInsert.item) && this.position == itemInsert.position;
    }

    @Override
    public final int hashCode() {
        // hashCode dereferences item, so item must be non-null here, even though equals accepts
        // null items.
        return (this.item.hashCode() * 31) + this.position;
    }

    @Override
    public final String toString() {
        return "ItemInsert(item=" + this.item + ", position=" + this.position + ")";
    }
}
