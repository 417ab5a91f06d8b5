// Stand-in for the Google Mobile Ads SDK's thread pools.
package ads.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ThreadPools {
    public static final Executor backgroundExecutor = Executors.newCachedThreadPool();
    /** Runs its tasks one at a time, in order. */
    public static final Executor sequentialExecutor = Executors.newSingleThreadExecutor();

    private ThreadPools() {
    }
}
