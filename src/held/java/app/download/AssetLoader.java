package app.download;

import app.core.network.TestEndReason;

import kotlin.coroutines.Continuation;

/**
 * Source of assets; loadWith passes the end reason of the test.
 */
public interface AssetLoader {
    Object load(Continuation arg1);

    Object loadWith(TestEndReason arg1, Continuation arg2);
}
