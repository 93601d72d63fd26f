package app.quotes.home;

import oa.a_2;

public final class CompletionRunnable implements a_2 {
    @Override
    public final void run() {
        QuoteViewModel.onComplete();
    }
}
