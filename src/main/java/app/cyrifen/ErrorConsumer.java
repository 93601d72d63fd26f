package app.cyrifen;

/**
 * Hands each error to handleError, which publishes it as an error Resource.
 */
public final class ErrorConsumer implements oa.d_2 {

  public final QuotesViewModel viewModel;

  public ErrorConsumer(QuotesViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void accept(Object obj) {
    QuotesViewModel.handleError(this.viewModel, (Throwable)obj);
  }
}
