/*
 * RxJava success callback for loadAuthors; it casts the emitted object to List and passes it to
 * AuthorsViewModel.onAuthorsSuccess, which wraps each author as a list item and publishes the
 * list.
 */
package app.author;

import java.util.List;

public final class AuthorsSuccessConsumer implements io.reactivex.functions.Consumer {
    public final AuthorsViewModel viewModel;

    public AuthorsSuccessConsumer(AuthorsViewModel authorsViewModel) {
        this.viewModel = authorsViewModel;
    }

    @Override
    public final void accept(Object obj) {
        AuthorsViewModel.onAuthorsSuccess(this.viewModel, (List) obj);
    }
}
