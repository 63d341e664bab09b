/*
 * Exposes one static value, logger, built by LazyFactory.create in LazyMode.SYNCHRONIZED around a
 * DependencyResolver bound to a fresh LoggerProvider with 2. getIncludedLayouts returns m_2.m().
 */
package app.logging;

import app.events2.DependencyResolver;

import app.runtime.LazyMode;

import app.lazyinit.LazyFactory;

import app.container.IncludedLayouts;

import app.component.KoinComponent;

import org.slf4j.helpers.m_2;

/**
 * Component holding a lazily resolved instance.
 */
public final class LoggerProvider implements KoinComponent {

    public static final Object logger;

    static {
        LoggerProvider self = new LoggerProvider();
        logger = LazyFactory.create(
                LazyMode.SYNCHRONIZED,
                new DependencyResolver(self, 2));
    }

    @Override
    public final IncludedLayouts getIncludedLayouts() {
        return m_2.m();
    }
}
