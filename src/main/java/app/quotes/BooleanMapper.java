/*
 * Adapts a one-argument function callback: it casts the incoming value to Boolean and passes it,
 * with the repository and quote id bound at construction, to AppDataRepository.getZalveFenSingle.
 */
package app.quotes;

public final class BooleanMapper implements oa.f_2 {
    public final AppDataRepository repository;
    public final String quoteId;

    public BooleanMapper(AppDataRepository repository, String quoteId) {
        this.repository = repository;
        this.quoteId = quoteId;
    }

    @Override
    public final Object apply(Object value) {
        return AppDataRepository.getZalveFenSingle(repository, this.quoteId, (Boolean) value);
    }
}
