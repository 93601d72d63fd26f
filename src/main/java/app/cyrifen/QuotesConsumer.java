/*
 * Receives the quote list that the repository stream emits and hands it to
 * QuotesViewModel.handleQuotes for sorting and wrapping.
 */
package app.cyrifen;

import java.util.List;

public final class QuotesConsumer implements io.reactivex.functions.Consumer {

  public final QuotesViewModel viewModel;

  public QuotesConsumer(QuotesViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void accept(Object obj) {
    QuotesViewModel.handleQuotes(this.viewModel, (List)obj);
  }
}
