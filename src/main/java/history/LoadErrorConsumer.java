package history;

import oa.d_2;

public final class LoadErrorConsumer implements d_2 {
   public final QuotesViewModel viewModel;

   public LoadErrorConsumer(QuotesViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void accept(Object error) {
      QuotesViewModel.onLoadFailed(this.viewModel, (Throwable)error);
   }
}
