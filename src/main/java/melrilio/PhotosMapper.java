/*
 * RxJava mapping step that casts each emitted item to a List and converts it through
 * ZalveFenViewModel.mapPhotos.
 */
package melrilio;

import java.util.List;

import io.reactivex.functions.Function;

public final class PhotosMapper implements Function {
    public PhotosMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return ZalveFenViewModel.mapPhotos((List) obj);
    }
}
