// Stand-in for a component library's qualified key: a type, optionally with a qualifier, that names a dependency.
package components;

import java.util.Objects;

public final class QualifiedKey {
    public final Class<?> qualifier;
    public final Class<?> type;

    private QualifiedKey(Class<?> qualifier, Class<?> type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    /** The unqualified key of type. */
    public static QualifiedKey of(Class<?> type) {
        return new QualifiedKey(null, type);
    }

    /** The key of type under qualifier (e.g. a background-executor annotation). */
    public static QualifiedKey qualified(Class<?> qualifier, Class<?> type) {
        return new QualifiedKey(qualifier, type);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof QualifiedKey k && k.qualifier == qualifier && k.type == type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(qualifier, type);
    }
}
