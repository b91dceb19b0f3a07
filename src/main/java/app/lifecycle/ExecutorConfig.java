/*
 * Value object pairing a pool size with an executor. equals compares both fields, the executor
 * through ObjectUtils.equal, and hashCode hashes the same two fields, so equal configs hash alike.
 */
package app.lifecycle;

import java.util.Arrays;
import java.util.concurrent.Executor;

import app.common.ObjectUtils;

public class ExecutorConfig {
    public final int poolSize;
    public final Executor executor;

    public ExecutorConfig(int poolSize, Executor executor) {
        this.poolSize = poolSize;
        this.executor = executor;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ExecutorConfig)) {
            return false;
        }
        ExecutorConfig that = (ExecutorConfig) object;
        return poolSize == that.poolSize && ObjectUtils.equal(executor, that.executor);
    }

    @Override
    public int hashCode() {
        // poolSize is boxed into the array, and Arrays.hashCode counts a null executor as 0.
        return Arrays.hashCode(new Object[]{poolSize, executor});
    }
}
