// Stand-in for a component library's container: the registered components that factories look up.
package di;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import components.QualifiedKey;
import inject.InstanceProvider;

public class Container {
    private final Map<QualifiedKey, List<Object>> components = new HashMap<>();

    /** Registers value under key; several values under one key form a set. */
    public Container add(QualifiedKey key, Object value) {
        components.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        return this;
    }

    /** The first value under key, or null. */
    public Object getQualified(QualifiedKey key) {
        List<Object> values = components.get(key);
        return values == null ? null : values.get(0);
    }

    public Object get(Class<?> type) {
        return getQualified(QualifiedKey.of(type));
    }

    /** All values under key (empty when none). */
    public Set<Object> setOf(QualifiedKey key) {
        return new HashSet<>(components.getOrDefault(key, List.of()));
    }

    /** Looks type up when asked, so a component added later is still found. */
    public InstanceProvider getProvider(Class<?> type) {
        return () -> get(type);
    }
}
