/*
 * Pairs a MessageDigest with a StateChecker so the digester can take part in pooling.
 * getDigestCache exposes the checker as PooledObject requires.
 */
package app.imagecache;

import app.pool.PooledObject;
import app.pool.StateChecker;

import java.security.MessageDigest;

public final class CacheKeyDigester implements PooledObject {
    /**
     * Each digester gets its own StateChecker, created along with the instance.
     */
    public final StateChecker digestCache = new StateChecker();
    public final MessageDigest messageDigest;

    public CacheKeyDigester(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }

    @Override
    public final StateChecker getDigestCache() {
        return this.digestCache;
    }
}
