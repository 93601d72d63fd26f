/*
 * Callable that runs AppDataRepository.getViewCount for the stored repository and long value only
 * when call() is invoked, and returns its result unchanged.
 */
package app.quotes;

import java.util.concurrent.Callable;

public final class TimestampCallable implements Callable {
    public final AppDataRepository repository;
    public final long timestamp;

    public TimestampCallable(AppDataRepository repository, long timestamp) {
        this.repository = repository;
        this.timestamp = timestamp;
    }

    @Override
    public final Object call() {
        return AppDataRepository.getViewCount(repository, timestamp);
    }
}
