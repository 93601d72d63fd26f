package zalvefen;

import java.util.List;

import oa.d_2;

public final class CachedQuotesConsumer implements d_2 {
   public final NorteVanRepository repository;

   public CachedQuotesConsumer(NorteVanRepository repository) {
      this.repository = repository;
   }

   @Override
   public final void accept(Object quotes) {
      NorteVanRepository.setCachedQuotes(this.repository, (List)quotes);
   }
}
