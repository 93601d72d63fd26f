package app.quotes;

public final class SaveQuotesMapper implements oa.f_2 {
    public final AppDataRepository repository;
    public final String zalveFenId;

    public SaveQuotesMapper(AppDataRepository repository, String zalveFenId) {
        this.repository = repository;
        this.zalveFenId = zalveFenId;
    }

    @Override
    public final Object apply(Object value) {
        // Binds zalveFenId at construction; the incoming value must be a cb.v_2.
        return AppDataRepository.getZalveFenDetails(repository, this.zalveFenId, (cb.v_2) value);
    }
}
