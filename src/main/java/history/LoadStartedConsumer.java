/*
 * Subscription callback for the history load that casts its argument to Disposable and calls
 * QuotesViewModel.onLoadStarted, which sets the loading flag and publishes a loading Resource.
 */
package history;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

public final class LoadStartedConsumer implements Consumer {
   public final QuotesViewModel viewModel;

   public LoadStartedConsumer(QuotesViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void accept(Object disposable) {
      QuotesViewModel.onLoadStarted(this.viewModel, (Disposable)disposable);
   }
}
