// Stand-in for Compose's LazyLayoutItemContentFactory: gives the content type of an item key.
package androidx.compose.foundation.lazy.layout;

public interface i {
    /** The content type of the item with this key; null when the item has none. */
    Object b(Object key);
}
