package app.nortevan;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * Stateless mapper turning a list of ZalveFen into PHOTO_QUOTE list items.
 */
public final class PhotoListMapper implements Function {
	@Override
	public final Object apply(Object obj) {
		return QuotesViewModel.mapPhotos((List) obj);
	}
}
