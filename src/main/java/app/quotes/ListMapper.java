/*
 * Rx Function that casts its input to List and returns AppDataRepository.mapListToQuotes for it
 * and the captured Kotlin ObjectRef, a mutable holder shared with its creator.
 */
package app.quotes;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class ListMapper implements Function {
    public final ObjectRef source;

    public ListMapper(ObjectRef source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object value) {
        return AppDataRepository.mapListToQuotes(source, (List) value);
    }
}
