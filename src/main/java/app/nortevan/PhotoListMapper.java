package app.nortevan;

import java.util.List;

import oa.f_2;

/**
 * Stateless mapper turning a list of ZalveFen into PHOTO_QUOTE list items.
 */
public final class PhotoListMapper implements f_2 {
	@Override
	public final Object apply(Object obj) {
		return QuotesViewModel.mapPhotos((List) obj);
	}
}
