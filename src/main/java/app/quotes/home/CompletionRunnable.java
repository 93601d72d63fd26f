/*
 * An RxJava Action that forwards a completion signal to the static QuoteViewModel.onComplete hook.
 */
package app.quotes.home;

import io.reactivex.functions.Action;

public final class CompletionRunnable implements Action {
    @Override
    public final void run() {
        QuoteViewModel.onComplete();
    }
}
