/*
 * Success side effect on the remote quote load that stores the emitted list in the repository's
 * cachedQuotes, so later getQuotes calls skip the remote fetch.
 */
package zalvefen;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class CachedQuotesConsumer implements Consumer {
   public final NorteVanRepository repository;

   public CachedQuotesConsumer(NorteVanRepository repository) {
      this.repository = repository;
   }

   @Override
   public final void accept(Object quotes) {
      NorteVanRepository.setCachedQuotes(this.repository, (List)quotes);
   }
}
