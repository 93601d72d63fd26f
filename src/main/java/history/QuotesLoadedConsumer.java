/*
 * Success callback for the history load that casts the emitted value to List and calls
 * QuotesViewModel.onQuotesLoaded, which wraps the quotes and publishes them.
 */
package history;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class QuotesLoadedConsumer implements Consumer {
   public final QuotesViewModel viewModel;

   public QuotesLoadedConsumer(QuotesViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void accept(Object quotes) {
      QuotesViewModel.onQuotesLoaded(this.viewModel, (List)quotes);
   }
}
