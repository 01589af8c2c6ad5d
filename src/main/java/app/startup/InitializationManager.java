/*
 * Finds initializer classes listed in a metadata Bundle and runs each one after its dependencies,
 * depth first. Each class's result is cached in initialized, so its create runs once per manager.
 * One shared manager is created lazily from the application context. The pending set is kept
 * across discoverInitializers calls.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.bumptech.glide.d_2;
import com.calbevia.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class InitializationManager {
    public static volatile InitializationManager instance;
    public static final Object lock = new Object();
    public final Context appContext;
    public final HashSet pending;
    public final HashMap initialized;

    public InitializationManager(Context context) {
        this.appContext = context.getApplicationContext();
        this.pending = new HashSet();
        this.initialized = new HashMap();
    }

    /**
     * Double-checked locking on the volatile field creates a single instance; the context is used
     * only by the first call, and later arguments are ignored.
     */
    public static InitializationManager getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new InitializationManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Only metadata entries whose value equals the androidx_startup string resource are used, and
     * their keys are treated as class names. Listed classes that are not Initializers are skipped
     * without error. A null Bundle does nothing, and a name that cannot be loaded is rethrown as
     * StartupException.
     */
    public final void discoverInitializers(Bundle metadata) {
        String resourceName = this.appContext.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                HashSet visited = new HashSet();
                Iterator iterator = metadata.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    String value = metadata.getString(key, null);
                    if (resourceName.equals(value)) {
                        Class providerClass = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(providerClass)) {
                            this.pending.add(providerClass);
                        }
                    }
                }
                Iterator pendingIterator = this.pending.iterator();
                while (pendingIterator.hasNext()) {
                    // One visited set is shared by all top-level calls, and classes are removed
                    // from it after they succeed, so it holds only the chain currently being
                    // built.
                    initialize((Class) pendingIterator.next(), visited);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    /**
     * initializing holds the classes being built on the current path, so meeting one again means
     * a dependency cycle.
     */
    public final Object initialize(Class cls, HashSet initializing) {
        boolean tracingEnabled = d_2.d0();
        try {
            if (tracingEnabled) {
                Trace.beginSection(cls.getSimpleName());
            }
            if (initializing.contains(cls)) {
                throw new IllegalStateException("Cannot initialize " + cls.getName() + ". Cycle detected.");
            }
            Object result;
            // Results are looked up with containsKey, so an initializer whose create returned null
            // is still treated as done and is not run again.
            if (!this.initialized.containsKey(cls)) {
                initializing.add(cls);
                try {
                    // This needs a no-argument constructor reachable through reflection; any
                    // failure here, including the cycle error from a nested call, is wrapped in
                    // StartupException.
                    Initializer initializerInstance = (Initializer) cls.getDeclaredConstructor().newInstance();
                    List<Class> dependencies = initializerInstance.dependencies();
                    if (!dependencies.isEmpty()) {
                        // Dependencies are only run before this class, and their results are not
                        // passed to create. Example of a cycle: A needs B and B needs A.
                        // Initializing A adds A, moves on to B, and B asks for A while A is still
                        // marked, so the error is thrown and then wrapped again in B's frame and
                        // in A's frame.
                        for (Class<?> dependency : dependencies) {
                            if (!this.initialized.containsKey(dependency)) {
                                initialize(dependency, initializing);
                            }
                        }
                    }
                    result = initializerInstance.create(this.appContext);
                    initializing.remove(cls);
                    this.initialized.put(cls, result);
                } catch (Throwable e) {
                    throw new StartupException(e);
                }
            } else {
                result = this.initialized.get(cls);
            }
            return result;
        } finally {
            Trace.endSection();
        }
    }
}
