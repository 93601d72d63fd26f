package melrilio;

import java.util.List;

import oa.f_2;

/**
 * Turns each emitted photo list into display ListItems.
 */
public final class PhotosMapper implements f_2 {
    public PhotosMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return ZalveFenViewModel.mapPhotos((List) obj);
    }
}
