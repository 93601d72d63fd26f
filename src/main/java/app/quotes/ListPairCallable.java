/*
 * Callable that returns AppDataRepository.markViewedList for the stored List and shared ObjectRef.
 * It runs only when call() is invoked, so the method sees whatever the ref holds at that moment.
 */
package app.quotes;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class ListPairCallable implements Callable {
    public final List items;
    public final ObjectRef source;

    public ListPairCallable(List items, ObjectRef source) {
        this.items = items;
        this.source = source;
    }

    @Override
    public final Object call() {
        return AppDataRepository.markViewedList(items, source);
    }
}
