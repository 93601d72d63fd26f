package app.quotes;

public final class ToQuoteMapper implements oa.f_2 {
    public final pb.r_2 favouritesRef;
    public final pb.r_2 quoteIdsRef;

    public ToQuoteMapper(pb.r_2 favouritesRef, pb.r_2 quoteIdsRef) {
        this.favouritesRef = favouritesRef;
        this.quoteIdsRef = quoteIdsRef;
    }

    @Override
    public final Object apply(Object value) {
        // Casts the incoming value to ZalveFenDto; the two refs are shared with the caller.
        return AppDataRepository.toQuoteItem(favouritesRef, this.quoteIdsRef, (ZalveFenDto) value);
    }
}
