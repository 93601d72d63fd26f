package history;

import java.util.List;

import oa.d_2;

public final class QuotesLoadedConsumer implements d_2 {
   public final QuotesViewModel viewModel;

   public QuotesLoadedConsumer(QuotesViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void accept(Object quotes) {
      QuotesViewModel.onQuotesLoaded(this.viewModel, (List)quotes);
   }
}
