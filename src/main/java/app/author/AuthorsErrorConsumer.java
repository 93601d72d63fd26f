/*
 * RxJava error callback for AuthorsViewModel.loadAuthors; it casts the received object to
 * Throwable and forwards it to AuthorsViewModel.onAuthorsError, which publishes an error resource.
 */
package app.author;

public final class AuthorsErrorConsumer implements io.reactivex.functions.Consumer {
    public final AuthorsViewModel viewModel;

    public AuthorsErrorConsumer(AuthorsViewModel authorsViewModel) {
        this.viewModel = authorsViewModel;
    }

    @Override
    public final void accept(Object obj) {
        AuthorsViewModel.onAuthorsError(this.viewModel, (Throwable) obj);
    }
}
