package app.quotes;

/**
 * A store of the user's favourites and own quotes kept on the device (LocalQuoteRepository).
 */
public interface QuoteRepository extends UserDataStore {
}
