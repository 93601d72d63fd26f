package app.quotes.home;

import oa.d_2;

public final class ErrorConsumer implements d_2 {
    @Override
    public final void accept(Object p) {
        QuoteViewModel.onError((Throwable) p);
    }
}
