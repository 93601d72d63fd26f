package history;

import ma.b_2;

import oa.d_2;

public final class LoadStartedConsumer implements d_2 {
   public final QuotesViewModel viewModel;

   public LoadStartedConsumer(QuotesViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void accept(Object disposable) {
      QuotesViewModel.onLoadStarted(this.viewModel, (b_2)disposable);
   }
}
