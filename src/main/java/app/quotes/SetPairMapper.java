/*
 * BiFunction that casts both inputs to HashSet and passes them, after the two captured ObjectRefs,
 * to AppDataRepository.storeFavouritesAndViewed. The order of inputs and refs is kept exactly as
 * received.
 */
package app.quotes;

import io.reactivex.functions.BiFunction;

import java.util.HashSet;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class SetPairMapper implements BiFunction {
    public final ObjectRef source;
    public final ObjectRef other;

    public SetPairMapper(ObjectRef source, ObjectRef other) {
        this.source = source;
        this.other = other;
    }

    @Override
    public final Object apply(Object first, Object second) {
        return AppDataRepository.storeFavouritesAndViewed(source, other, (HashSet) first, (HashSet) second);
    }
}
