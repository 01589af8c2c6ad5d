// Stand-in for Firebase components' LazySet: a set of providers whose values are made on the first get().
package components;

import inject.InstanceProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ProviderSet implements InstanceProvider {
    /** The values, null until the first get(). */
    public volatile Set<Object> values;
    /** The providers waiting to be asked, before the first get(). */
    public Set<Object> providers = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public ProviderSet(Collection<InstanceProvider> providers) {
        this.providers.addAll(providers);
    }

    /** Asks every provider once, on the first call, and returns the set of values. */
    @Override
    public Set<Object> get() {
        if (values == null) {
            synchronized (this) {
                if (values == null) {
                    Set<Object> made = Collections.newSetFromMap(new ConcurrentHashMap<>());
                    for (Object provider : providers) {
                        made.add(((InstanceProvider) provider).get());
                    }
                    providers = null;
                    values = made;
                }
            }
        }
        return Collections.unmodifiableSet(values);
    }
}
