/*
 * Success callback of the loadQuotes subscription: it carries the content type and premium flag
 * captured when loading started and passes them, with each delivered quote list, to handleQuotes.
 */
package app.quotes3;

import app.quotes2.ContentType;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class QuotesConsumer implements Consumer {
    public final QuotesViewModel viewModel;
    public final ContentType contentType;
    public final boolean premium;

    public QuotesConsumer(QuotesViewModel quotesViewModel, ContentType contentType, boolean z) {
        this.viewModel = quotesViewModel;
        this.contentType = contentType;
        this.premium = z;
    }

    @Override
    public final void accept(Object obj) {
        QuotesViewModel.handleQuotes(this.viewModel, this.contentType, this.premium, (List) obj);
    }
}
