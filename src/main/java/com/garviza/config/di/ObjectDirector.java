/*
 * Resolves a requested type to one shared instance. getInstance checks its cache first; otherwise
 * the registered providers are asked in order for an implementation class, and that class is built
 * through its public constructor with the most parameters. The result is cached under both the
 * requested type and the implementation. Each constructor parameter gets the environment when the
 * environment fits its type, and otherwise comes from getInstance, so building one object builds
 * its dependencies first.
 */
package com.garviza.config.di;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.components.ComponentProvider;
import app.components.Injector;

/**
 * The app's object director: builds each type that a registered {@link ObjectProvider} serves
 * once, through its public constructor, filling the parameters with the environment or with
 * other instances of this director, and hands out that one instance afterwards.
 */
public class ObjectDirector implements Injector {
    private final ComponentProvider environment;
    private final List<ObjectProvider> providers = new ArrayList<>();
    /**
     * Keyed by requested type and by implementation class, so an interface and its class share one
     * object.
     */
    private final Map<Class<?>, Object> instances = new HashMap<>();

    public ObjectDirector(ComponentProvider environment) {
        this.environment = environment;
    }

    public synchronized void registerProvider(ObjectProvider provider) {
        providers.add(provider);
    }

    @Override
    public synchronized <T> T getInstance(Class<T> type) {
        Object instance = instances.get(type);
        if (instance == null) {
            instance = create(type);
            instances.put(type, instance);
        }
        return type.cast(instance);
    }

    private Object create(Class<?> type) {
        // Registration order matters: the first provider that returns a class wins.
        for (ObjectProvider provider : providers) {
            Class<?> impl = provider.implementationOf(type);
            if (impl != null) {
                // Reuses an instance already built for this class; for example, asking for
                // StreamUrlResolver after HmsCodeRepository returns the same object.
                Object built = instances.get(impl);
                if (built == null) {
                    built = construct(impl);
                    instances.put(impl, built);
                }
                return built;
            }
        }
        throw new IllegalArgumentException("no provider for " + type.getName());
    }

    private Object construct(Class<?> impl) {
        Constructor<?> chosen = null;
        for (Constructor<?> constructor : impl.getConstructors()) {
            // The comparison is strictly greater, so among constructors of equal length the first
            // one listed keeps the choice.
            if (chosen == null || constructor.getParameterTypes().length > chosen.getParameterTypes().length) {
                chosen = constructor;
            }
        }
        if (chosen == null) {
            throw new IllegalArgumentException("no public constructor in " + impl.getName());
        }
        Class<?>[] types = chosen.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            // The nested getInstance runs on the same thread and re-enters this monitor.
            args[i] = types[i].isInstance(environment) ? environment : getInstance(types[i]);
        }
        try {
            return chosen.newInstance(args);
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot build " + impl.getName(), e);
        } catch (InvocationTargetException e) {
            // Passes on the constructor's own exception as the cause.
            throw new IllegalStateException("cannot build " + impl.getName(), e.getCause());
        }
    }
}
