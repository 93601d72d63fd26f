/*
 * Shows the list of recent quotes, with no arguments to configure it. onActivityCreated gets the
 * view model from the injected factory, starts observing its results, and then builds the adapter
 * and attaches it to the list. onResume is the only place a load is requested. Each Resource shows
 * the feedback view for loading or error, or on success hides it and gives the items to the
 * adapter. Taps on a quote, its author or its favourite toggle open details, open the author's
 * quotes, or change the favourite.
 */
package com.beltenex.quotes.ui.explore.recent

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.beltenex.quotes.Resource
import com.beltenex.quotes.di.Injectable
import com.beltenex.quotes.repository.local.Quote
import com.beltenex.quotes.ui.ListItem
import com.beltenex.quotes.ui.QuoteItem
import com.beltenex.quotes.ui.QuotesActivity
import com.beltenex.quotes.ui.QuotesAdapter
import com.beltenex.quotes.ui.details.QuoteDetailsActivity
import com.beltenex.quotes.ui.explore.ExploreChildFragment
import com.beltenex.quotes.QuotesContentType
import com.beltenex.quotes.ui.view.FeedbackType
import javax.inject.Inject
import kotlinx.android.synthetic.main.v4_fragment_recent_quotes.*
import beltenex.quotes.R

class RecentQuotesFragment : ExploreChildFragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {

        fun newInstance(): RecentQuotesFragment {
            return RecentQuotesFragment()
        }
    }

    /**
     * Set in onActivityCreated, and onResume depends on it already being set.
     */
    lateinit var viewModel: RecentQuotesViewModel
    private var adapter: QuotesAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.v4_fragment_recent_quotes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recentQuotesRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel =
            ViewModelProviders.of(this, viewModelFactory).get(RecentQuotesViewModel::class.java)
        // The observer is registered before the adapter exists. LiveData delivers values only once
        // the fragment is started, so the adapter is in place by the time the first result
        // arrives.
        viewModel.results.observe(this, Observer(::onStateChanged))
        // context!! throws if the fragment is not attached.
        adapter = QuotesAdapter(context!!).apply {
            setOnQuoteClickListener(::onQuoteDetailsRequested)
            setOnQuoteUpdateListener(::onQuoteUpdated)
            setOnAuthorClickListener(::onAuthorRequested)
        }
        recentQuotesRecyclerView.apply {
            adapter = this@RecentQuotesFragment.adapter
        }
    }

    override fun onResume() {
        super.onResume()
        // With no retry listener set here, an error stays on screen until the next resume triggers
        // another load.
        viewModel.loadRecentQuotes()
    }

    /**
     * Null resources are ignored. Loading and error change only the feedback view, so the previous
     * items stay in the adapter.
     */
    private fun onStateChanged(resource: Resource<List<ListItem>>?) {
        resource?.let {
            when (it.status) {
                Resource.Status.LOADING -> {
                    feedbackView.apply {
                        visibility = View.VISIBLE
                        setType(FeedbackType.LOADING)
                    }
                }
                Resource.Status.ERROR -> {
                    feedbackView.apply {
                        visibility = View.VISIBLE
                        setType(FeedbackType.ERROR)
                    }
                }
                Resource.Status.SUCCESS -> {
                    feedbackView.apply {
                        visibility = View.GONE
                    }
                    adapter?.items = resource.data
                    adapter?.refresh()
                }
            }
        }
    }

    private fun onAuthorRequested(quote: Quote) {
        startActivity(QuotesActivity.newIntent(context!!, QuotesContentType.AUTHOR, quote.authorId))
    }

    /**
     * Refreshes the adapter right after the view model call, without waiting for a new Resource.
     */
    private fun onQuoteUpdated(quote: Quote) {
        viewModel.addOrRemoveFromFavourites(quote)
        adapter?.refresh()
    }

    /**
     * Collects the ids of the QuoteItem entries in list order and skips other item kinds. For
     * example, [quote 3, header, quote 8] gives [3, 8], which is passed to details with the tapped
     * id.
     */
    private fun onQuoteDetailsRequested(quote: Quote) {
        val data = adapter?.items?.mapNotNull { (it.item as? QuoteItem)?.quote?.id }
        // With no adapter, the tap opens nothing.
        if (data == null) return
        startActivity(QuoteDetailsActivity.newIntent(context!!, data.toLongArray(), quote.id))
    }
}
