/*
 * Shows one of the user's own quotes. The quote id comes in through the arguments set by
 * newInstance. onActivityCreated builds the view model with the injected factory and observes its
 * details live data, and onResume asks the view model to load the quote each time the screen
 * returns. Each emission reaches bindQuote, which fills the text views, rebuilds the tag views
 * and, when navigation is allowed, shows side tap zones that ask the host QuoteDetailsActivity for
 * the previous or next quote. The bound quote is kept in a field for the share menu item, and the
 * edit item opens the editing screen with the same id.
 */
package app.quotes.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.quotes.viewdata.QuoteDetails
import app.di.Clearable
import app.cyrifen.Quote
import app.quotes.home.setUpImage
import app.quotes2.ContentType
import app.quotes2.Resource
import app.quotes2.ViewIds
import app.referral.IntentHelper
import com.beltenex.quotes.ui.QuotesActivity
import com.beltenex.quotes.ui.collection.cyrifen.addnew.MyIxdeTiaNewActivity
import com.beltenex.quotes.ui.details.QuoteDetailsActivity
import java.util.Locale
import javax.inject.Inject
import beltenex.quotes.R

/**
 * viewModelFactory must be injected before onActivityCreated runs, because the view model is built
 * from it there.
 */
class MyQuoteDetailsFragment : Fragment(), Clearable {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Last quote bound from the view model; it stays null until an emission with data arrives, and
     * until then the share item does nothing and returns false.
     */
    private var quote: Quote? = null
    /**
     * Assigned only when the arguments carry a non-empty id; onResume repeats that check before
     * using it, so it is never read uninitialised.
     */
    private lateinit var viewModel: QuoteDetailsViewModel

    companion object {
        private const val KEY_QUOTE_ID = "key_quote_id"

        /**
         * The id is kept in the arguments bundle rather than a field, so it can still be read
         * after the system recreates the fragment.
         */
        fun newInstance(quoteId: String): MyQuoteDetailsFragment {
            return MyQuoteDetailsFragment().apply {
                arguments = bundleOf(KEY_QUOTE_ID to quoteId)
            }
        }

        // Entry points of the listener and observer classes beside this fragment.
        @JvmStatic fun onRightTapzoneClick(fragment: MyQuoteDetailsFragment, view: View) = fragment.openNextQuote(view)
        @JvmStatic fun onLeftTapzoneClick(fragment: MyQuoteDetailsFragment, view: View) = fragment.openPreviousQuote(view)
        @JvmStatic fun observeQuote(fragment: MyQuoteDetailsFragment, resource: Resource<QuoteDetails>?) = fragment.bindQuote(resource)
        @JvmStatic fun onTagClicked(fragment: MyQuoteDetailsFragment, tag: String, view: View) = fragment.openQuotesByTag(tag)
    }

    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val quoteId = arguments?.getString(KEY_QUOTE_ID)
        // Without an id nothing is set up: no image, no view model, no observer and no options
        // menu.
        if (quoteId.isNullOrEmpty()) return

        view!!.findViewById<ImageView>(ViewIds.authorQuoteImageView).setUpImage()

        val viewModel = ViewModelProvider(this, viewModelFactory)
            .get(QuoteDetailsViewModel::class.java)
            .also { this.viewModel = it }
        // Observing with the view lifecycle owner removes the observer once the view is destroyed,
        // so the view!! calls in bindQuote only run while a view exists.
        viewModel.detailsLiveData.observe(viewLifecycleOwner, QuoteStateObserver(this))

        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.v4_fragment_my_quote_details, container, false)
    }

    @Suppress("DEPRECATION")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_myquote_details, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Respond to the action bar's Up/Home button
            android.R.id.home -> {
                activity?.finish()
                return true
            }
            // The options menu is only enabled when onActivityCreated found a non-empty id, so the
            // id read here is that same value.
            R.id.myquote_edit -> {
                val quoteId = arguments?.getString(KEY_QUOTE_ID)
                startActivity(MyIxdeTiaNewActivity.createIntent(requireContext(), quoteId))
                return true
            }
            R.id.quote_details_share -> {
                val quote = quote ?: return false
                IntentHelper.shareQuote(requireContext(), quote.quote, quote.author)
                return true
            }
        }
        return false
    }

    override fun onResume() {
        super.onResume()

        val quoteId = arguments?.getString(KEY_QUOTE_ID, null)
        if (!quoteId.isNullOrEmpty()) {
            // This runs on every resume, not only the first, so returning from the edit screen
            // reloads the quote and the observer binds it again.
            viewModel.fetchQuoteById(quoteId)
        }
    }

    private class QuoteStateObserver(
        private val fragment: MyQuoteDetailsFragment,
    ) : Observer<Resource<QuoteDetails>?> {
        override fun onChanged(resource: Resource<QuoteDetails>?) {
            fragment.bindQuote(resource)
        }
    }

    private fun bindQuote(resource: Resource<QuoteDetails>?) {
        // A null resource or null data is ignored, and whatever was bound before stays on screen.
        val details = resource?.data ?: return
        val quote = details.quote
        this.quote = quote

        view!!.findViewById<TextView>(ViewIds.authorQuoteTextView).text = quote.quote
        view!!.findViewById<TextView>(ViewIds.authorNameTextView).text = quote.author

        // Tags are rebuilt only when the list is non-null; a null list leaves any earlier tag
        // views in place.
        details.tags?.let { showTags(it) }

        // Tap zones on both sides switch between quotes
        if (details.hasNavigation) {
            // When hasNavigation is false the tap zones are not touched, so they keep the
            // visibility given by the layout or an earlier bind.
            with(view!!.findViewById<View>(ViewIds.tapzoneLeftView)) {
                isVisible = true
                setOnClickListener(ShareClickListener(fragment = this@MyQuoteDetailsFragment))
            }
            with(view!!.findViewById<View>(ViewIds.tapzoneRightView)) {
                isVisible = true
                setOnClickListener(DetailsClickListener(fragment = this@MyQuoteDetailsFragment))
            }
        }
    }

    /**
     * Both navigation helpers cast the host activity, so they throw ClassCastException if this
     * fragment is hosted by any other activity; the view argument is not used.
     */
    private fun openPreviousQuote(view: View) = (activity as QuoteDetailsActivity).showPreviousQuote()

    private fun openNextQuote(view: View) = (activity as QuoteDetailsActivity).showNextQuote()

    private fun showTags(tags: List<String>) {
        val layoutInflater = LayoutInflater.from(context)

        // Clearing first is needed because bindQuote runs again after every resume and would
        // otherwise append duplicate tags.
        view!!.findViewById<LinearLayout>(ViewIds.tagContainerView)
            .removeAllViews()

        for (tag in tags) {
            (layoutInflater.inflate(
                    R.layout.v4_view_tag,
                    view!!.findViewById<LinearLayout>(ViewIds.tagContainerView),
                    false) as TextView )
                .also {
                    // For example, the tag "Love" is shown as "#love", while the listener below
                    // still receives "Love".
                    it.text = "#$tag".lowercase(Locale.getDefault())
                    it.setOnClickListener(TagClickListener(fragment = this, tag = tag))
                }
                .let { view!!.findViewById<LinearLayout>(ViewIds.tagContainerView).addView(it) }
        }
    }

    private fun openQuotesByTag(tag: String) {
        // Throws if the fragment is no longer attached, because context is null then.
        val context = this.context!!
        startActivity(QuotesActivity.createIntent(
            context,
            ContentType.CATEGORY,
            tag,
        ))
    }

    private class DetailsClickListener(
        private val fragment: MyQuoteDetailsFragment,
    ) : View.OnClickListener {
        /**
         * Set on the right tap zone; shows the next quote.
         */
        override fun onClick(v: View) = fragment.openNextQuote(v)
    }

    private class ShareClickListener(
        private val fragment: MyQuoteDetailsFragment,
    ) : View.OnClickListener {
        /**
         * Set on the left tap zone; shows the previous quote.
         */
        override fun onClick(v: View) = fragment.openPreviousQuote(v)
    }

    private class TagClickListener(
        private val fragment: MyQuoteDetailsFragment,
        private val tag: String,
    ) : View.OnClickListener {
        /**
         * Passes the raw tag, not the lowercased display text, on to the category list.
         */
        override fun onClick(v: View) = fragment.openQuotesByTag(tag)
    }
}
