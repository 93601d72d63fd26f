/*
 * Bridges RxJava errors from the quotes stream into QuotesViewModel.handleError, which publishes
 * each one as an error Resource.
 */
package app.cyrifen;

public final class ErrorConsumer implements io.reactivex.functions.Consumer {

  public final QuotesViewModel viewModel;

  public ErrorConsumer(QuotesViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void accept(Object obj) {
    QuotesViewModel.handleError(this.viewModel, (Throwable)obj);
  }
}
