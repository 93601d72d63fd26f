package app.photodetail;

import io.reactivex.functions.BiFunction;
import app.quotes.ZalveFen;

/**
 * Zip combiner used when liking: keeps the local ZalveFen and drops the remote string.
 */
public final class DetailPhotoIdMerger implements BiFunction {
    @Override
    public final Object apply(final Object first, final Object second) {
        return ZalveFenDetailViewModel.mergeLikeResult((ZalveFen) first, (String) second);
    }
}
