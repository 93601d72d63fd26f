/*
 * Rx error callback that hands each Throwable to QuotesViewModel.onLoadFailed, which clears the
 * loading flag and publishes an error Resource.
 */
package history;

import io.reactivex.functions.Consumer;

public final class LoadErrorConsumer implements Consumer {
   public final QuotesViewModel viewModel;

   public LoadErrorConsumer(QuotesViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void accept(Object error) {
      QuotesViewModel.onLoadFailed(this.viewModel, (Throwable)error);
   }
}
