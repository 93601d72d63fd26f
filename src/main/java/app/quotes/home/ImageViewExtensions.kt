package app.quotes.home

import android.view.View
import android.widget.ImageView

/**
 * Sets up the author image of a user's own quote: such a quote has no author picture, so the
 * view is taken out of the layout.
 */
fun ImageView.setUpImage() {
    visibility = View.GONE
}
