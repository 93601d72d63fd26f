/*
 * Source callback that, when given an emitter, starts
 * FirestoreQuoteRepository.fetchZalveFenByIdAsync for the repository and quote id captured at
 * construction.
 */
package app.quotes;

public final class SaveQuotesSubscriber implements ja.p_2 {
    public final FirestoreQuoteRepository repository;
    public final String quoteId;

    public SaveQuotesSubscriber(FirestoreQuoteRepository repository, String quoteId) {
        this.repository = repository;
        this.quoteId = quoteId;
    }

    @Override
    public final void a(ja.n_2 emitter) {
        FirestoreQuoteRepository.fetchZalveFenByIdAsync(repository, quoteId, emitter);
    }
}
