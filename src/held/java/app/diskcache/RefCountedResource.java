/*
 * Wraps another Resource so that releasing it can be held back while it is locked. release always
 * marks the wrapper released. It frees the wrapped resource, clears the reference and returns the
 * wrapper to the shared pool only when the wrapper is not locked; otherwise unlock finishes the
 * deferred release. Both methods are synchronized on the wrapper, so the two flags change
 * together.
 */
package app.diskcache;

import factories.PoolFactory;
import pooling.ObjectPools;
import pooling.Poolable;
import pooling.StateVerifier;
import shared.ViewModelLazy;

public final class RefCountedResource implements Resource, Poolable {
    public static final ViewModelLazy pool = ObjectPools.threadSafe(20, new PoolFactory(24));

    public final StateVerifier stateVerifier = new StateVerifier();
    public Resource resource;
    public boolean released;
    public boolean locked;

    @Override // Resource
    public final int getSize() {
        return resource.getSize();
    }

    public final synchronized void unlock() {
        this.stateVerifier.verify();
        // Unlocking twice, or unlocking a wrapper that is not locked, throws.
        if (!this.locked) {
            throw new IllegalStateException("Already unlocked");
        }
        this.locked = false;
        if (this.released) {
            release();
        }
    }

    @Override // Poolable
    public final StateVerifier getStateVerifier() {
        return this.stateVerifier;
    }

    @Override // Resource
    public final Object get() {
        return resource.get();
    }

    @Override // Resource
    public final Class getResourceClass() {
        return resource.getResourceClass();
    }

    @Override // Resource
    public final synchronized void release() {
        this.stateVerifier.verify();
        this.released = true;
        // While locked, the wrapped resource is released later by unlock().
        if (!this.locked) {
            this.resource.release();
            this.resource = null;
            pool.release(this);
        }
    }
}
