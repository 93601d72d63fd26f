/*
 * Shows one of the user's own quotes, identified by a string id kept in the fragment arguments.
 * newInstance stores the id. onActivityCreated gets the QuoteDetailsViewModel and observes its
 * myQuoteLiveData, and onResume asks it to load the quote. Each emitted state then goes to
 * bindState, which fills the text views, rebuilds the tag chips and enables the tap zones. The
 * bound quote is kept in selectedQuote for the share menu item, and the edit item reopens the
 * quote by its id.
 */
package com.beltenex.quotes.ui.details

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import javax.inject.Inject

import com.beltenex.quotes.Resource
import com.beltenex.quotes.di.Injectable
import com.beltenex.quotes.settings.QuoteShareHelper
import com.beltenex.quotes.QuoteSource
import com.beltenex.quotes.ui.QuotesActivity
import com.beltenex.quotes.ui.ViewUtils
import com.beltenex.quotes.ui.collection.cyrifen.MyQuote
import com.beltenex.quotes.ui.collection.cyrifen.addnew.MyIxdeTiaNewActivity
import com.beltenex.quotes.ui.details.results.MyQuoteDetailsState
import kotlinx.android.synthetic.main.v4_fragment_my_quote_details.*

import beltenex.quotes.R

class MyQuoteDetailsFragment : Fragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: QuoteDetailsViewModel
    /**
     * Last quote bound by bindState; it stays null until the first state with data arrives, and
     * until then the share item returns false.
     */
    private var selectedQuote: MyQuote? = null

    companion object {
        fun newInstance(quoteId: String): MyQuoteDetailsFragment {
            return MyQuoteDetailsFragment().apply {
                val bundle = Bundle()
                // The same "key_quote_id" key is read back in onActivityCreated, onResume and the
                // edit menu action.
                bundle.putString("key_quote_id", quoteId)
                arguments = bundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.v4_fragment_my_quote_details, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val quoteId = arguments?.getString("key_quote_id")
        // The view model, the observer and the options menu are set up only for a non-null,
        // non-empty id.
        if (!quoteId.isNullOrEmpty()) {
            ViewUtils.hide(authorQuoteImageView)
            viewModel = ViewModelProviders.of(this, viewModelFactory)
                    .get(QuoteDetailsViewModel::class.java)
            viewModel.myQuoteLiveData.observe(this, Observer<Resource<MyQuoteDetailsState>> { resource ->
                bindState(resource)
            })
            setHasOptionsMenu(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume re-reads the quote whenever the fragment comes back to the
        // foreground, for example after the edit screen started from the menu closes.
        arguments?.getString("key_quote_id", null)
                ?.let {
                    viewModel.loadMyQuote(it)
                }
    }

    private fun openCategory(category: String) {
        // Throws if the fragment is not attached to a context.
        val context = context!!
        startActivity(QuotesActivity.createIntent(context, QuoteSource.CATEGORY, tag = category))
    }

    private fun bindState(resource: Resource<MyQuoteDetailsState>?) {
        // A null resource, or a resource without data, leaves the current views untouched.
        val state = resource?.data
        if (state != null) {
            val quote = state.quote
            selectedQuote = quote
            authorQuoteTextView.text = quote.text
            authorNameTextView.text = quote.authorName

            state.tags?.let { bindTags(it) }

            // Tap zones are only ever made visible here, never hidden again. Their clicks cast the
            // host activity to QuoteDetailsActivity, so any other host throws ClassCastException
            // on tap.
            if (state.showTapzones) {
                tapzoneLeftView
                        .apply {
                            visibility = View.VISIBLE
                            setOnClickListener { (activity as QuoteDetailsActivity).showPreviousQuote() }
                        }
                tapzoneRightView
                        .apply {
                            visibility = View.VISIBLE
                            setOnClickListener { (activity as QuoteDetailsActivity).showNextQuote() }
                        }
            }
        }
    }

    private fun bindTags(tags: List<String>) {
        val inflater = LayoutInflater.from(context)
        val tagView = tagContainerView
            .apply {
                // Clearing first stops repeated binds, one per resume, from stacking duplicate
                // chips.
                removeAllViews()
            }
        val length = tags.size
        for (i in 0 until length) {
            val text = tags[i]
            val categoryTextView = inflater.inflate(R.layout.v4_view_tag, tagView, false) as TextView
            categoryTextView.apply {
                // For tags ["Life", "Hope"] this shows "#life" and "#hope", while a click still
                // passes the unchanged "Life" or "Hope" to openCategory.
                this.text = "#$text".toLowerCase()
                setOnClickListener { openCategory(text) }
            }
            tagView.addView(categoryTextView)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.menu_myquote_details, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                activity?.finish()
                true
            }
            R.id.myquote_edit -> {
                val quoteId = arguments?.getString("key_quote_id")
                // quoteId may be null if the arguments lack the key; it is passed on as is.
                startActivity(MyIxdeTiaNewActivity.createIntent(context!!, quoteId))
                true
            }
            R.id.quote_details_share -> {
                val quote = selectedQuote
                if (quote != null) {
                    QuoteShareHelper.share(context!!, quote.text, quote.authorName)
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
