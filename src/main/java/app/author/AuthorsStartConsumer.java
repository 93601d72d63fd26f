package app.author;

/**
 * Adapts the start callback to AuthorsViewModel.onAuthorsStart.
 */
public final class AuthorsStartConsumer implements oa.d_2 {
    public final AuthorsViewModel viewModel;

    public AuthorsStartConsumer(AuthorsViewModel authorsViewModel) {
        this.viewModel = authorsViewModel;
    }

    @Override
    public final void accept(Object obj) {
        AuthorsViewModel.onAuthorsStart(this.viewModel, (ma.b_2) obj);
    }
}
