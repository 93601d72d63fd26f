/*
 * RxJava doOnSubscribe callback for loadAuthors; it casts its argument to Disposable and passes it
 * to AuthorsViewModel.onAuthorsStart, which publishes the loading state before any result arrives.
 */
package app.author;

public final class AuthorsStartConsumer implements io.reactivex.functions.Consumer {
    public final AuthorsViewModel viewModel;

    public AuthorsStartConsumer(AuthorsViewModel authorsViewModel) {
        this.viewModel = authorsViewModel;
    }

    @Override
    public final void accept(Object obj) {
        AuthorsViewModel.onAuthorsStart(this.viewModel, (io.reactivex.disposables.Disposable) obj);
    }
}
