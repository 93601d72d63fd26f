/*
 * Click handler for the author image that opens that author's quote list through the owning
 * fragment.
 */
package com.beltenex.quotes.ui.details

import android.view.View
import com.beltenex.quotes.repository.local.Author

internal class AuthorImageClickListener(private val author: Author, private val fragment: QuoteDetailsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.startAuthorActivity(author.id)
    }
}
