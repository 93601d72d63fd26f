/*
 * Click handler for the author name that opens the quote list of the quote's author through the
 * fragment; it keeps the details resource but does not read it.
 */
package com.beltenex.quotes.ui.details

import android.view.View
import com.beltenex.quotes.Resource
import com.beltenex.quotes.repository.local.Quote
import com.beltenex.quotes.ui.details.results.QuoteDetailsState

internal class AuthorNameClickListener(private val quote: Quote, private val fragment: QuoteDetailsFragment, @Suppress("unused") private val details: Resource<QuoteDetailsState>) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.startAuthorActivity(quote.authorId)
    }
}
