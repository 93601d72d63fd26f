/*
 * Rx Function that casts its input to HashSet and returns
 * AppDataRepository.getNorteVanWithFavourites for the shared ObjectRef, the stored repository and
 * that set. The ref comes first in the argument order.
 */
package app.quotes;

import io.reactivex.functions.Function;

import java.util.HashSet;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class ListPairMapper implements Function {
    public final ObjectRef source;
    public final AppDataRepository repository;

    public ListPairMapper(ObjectRef source, AppDataRepository repository) {
        this.source = source;
        this.repository = repository;
    }

    @Override
    public final Object apply(Object value) {
        return AppDataRepository.getNorteVanWithFavourites(source, this.repository, (HashSet) value);
    }
}
