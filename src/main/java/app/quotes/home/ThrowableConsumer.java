package app.quotes.home;

import oa.d_2;

public final class ThrowableConsumer implements d_2 {
    @Override
    public final void accept(Object p) {
        QuoteViewModel.onFailure((Throwable) p);
    }
}
