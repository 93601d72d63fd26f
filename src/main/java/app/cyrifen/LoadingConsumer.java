/*
 * Runs when the quotes stream is subscribed and passes its Disposable to
 * QuotesViewModel.handleLoading, which publishes a loading Resource before any data arrives.
 */
package app.cyrifen;

public final class LoadingConsumer implements io.reactivex.functions.Consumer {

  public final QuotesViewModel viewModel;

  public LoadingConsumer(QuotesViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void accept(Object obj) {
    QuotesViewModel.handleLoading(this.viewModel, (io.reactivex.disposables.Disposable)obj);
  }
}
