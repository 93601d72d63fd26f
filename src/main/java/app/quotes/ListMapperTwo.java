/*
 * Rx Function that casts its input to List and returns AppDataRepository.wrapFavouritesSingle for
 * it and the captured Kotlin ObjectRef, a mutable holder shared with its creator.
 */
package app.quotes;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class ListMapperTwo implements Function {
    public final ObjectRef source;

    public ListMapperTwo(ObjectRef source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object value) {
        return AppDataRepository.wrapFavouritesSingle(source, (List) value);
    }
}
