/*
 * Shows one tab of popular quotes, where the period shown comes from a QuotesContentType kept in
 * the fragment arguments under "key_content_type". The view sets up the list, and then
 * onActivityCreated builds the adapter, gets the view model from the injected factory and observes
 * its results. onResume, the feedback retry and setContentType all start a load for the stored
 * type. Each Resource that arrives either shows the feedback view for loading or error, or hides
 * it and puts the new items in the adapter. Taps on a quote, its author or its favourite toggle
 * open the details screen, open the author's quotes, or change the favourite through the view
 * model.
 */
package com.beltenex.quotes.ui.explore.popular

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.beltenex.quotes.Resource
import com.beltenex.quotes.QuotesContentType
import com.beltenex.quotes.di.Injectable
import com.beltenex.quotes.repository.local.Quote
import com.beltenex.quotes.ui.ListItem
import com.beltenex.quotes.ui.QuoteItem
import com.beltenex.quotes.ui.QuotesActivity
import com.beltenex.quotes.ui.QuotesAdapter
import com.beltenex.quotes.ui.details.QuoteDetailsActivity
import com.beltenex.quotes.ui.explore.ExploreChildFragment
import com.beltenex.quotes.ui.view.FeedbackType
import javax.inject.Inject
import kotlinx.android.synthetic.main.v4_fragment_popular_quotes.*
import beltenex.quotes.R

class PopularQuotesFragment : ExploreChildFragment(), Injectable {

    /**
     * Set by injection and read in onActivityCreated, so it must be filled before that point.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {

        /**
         * Any type other than week, month or all time, including types that are not popular
         * periods, falls back to the today label.
         */
        fun getTabTitle(context: Context, contentType: QuotesContentType): CharSequence = when (contentType) {
            QuotesContentType.POPULAR_WEEK -> context.getText(R.string.explore_popular_week)
            QuotesContentType.POPULAR_MONTH -> context.getText(R.string.explore_popular_month)
            QuotesContentType.POPULAR_ALL_TIME -> context.getText(R.string.explore_popular_all_time)
            else -> context.getText(R.string.explore_popular_today)
        }

        /**
         * Stores the type under the same key that applyContentType reads, so the fragment
         * arguments keep the type across recreation.
         */
        fun newInstance(contentType: QuotesContentType): PopularQuotesFragment {
            val fragment = PopularQuotesFragment()
            val args = Bundle().apply {
                putSerializable("key_content_type", contentType)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var viewModel: PopularQuotesViewModel
    /**
     * Null until onActivityCreated, so the safe calls on it do nothing before then.
     */
    private var adapter: QuotesAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.v4_fragment_popular_quotes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        quotesRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * Call this only after onActivityCreated, because viewModel is lateinit. The bundle is created
     * if it is missing, so that later resumes reload the new type.
     */
    fun setContentType(contentType: QuotesContentType) {
        if (arguments == null) {
            arguments = Bundle()
        }
        arguments?.putSerializable("key_content_type", contentType)
        viewModel.loadQuotes(contentType)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // context!! throws if the fragment is not attached.
        adapter = QuotesAdapter(context!!).apply {
            setOnQuoteClickListener(::onQuoteDetailsRequested)
            setOnQuoteUpdateListener(::onQuoteUpdated)
            setOnAuthorClickListener(::onAuthorRequested)
        }
        quotesRecyclerView.apply {
            adapter = this@PopularQuotesFragment.adapter
        }
        viewModel =
            ViewModelProviders.of(this, viewModelFactory).get(PopularQuotesViewModel::class.java)
        viewModel.results.observe(this, Observer(::onStateChanged))
        feedbackView.apply {
            // A retry reruns the load for the stored type.
            setRetryListener(::applyContentType)
        }
    }

    private fun onAuthorRequested(quote: Quote) {
        startActivity(QuotesActivity.newIntent(context!!, QuotesContentType.AUTHOR, quote.authorId))
    }

    private fun onQuoteUpdated(quote: Quote) {
        viewModel.addOrRemoveFromFavourites(quote)
        adapter?.refresh()
    }

    private fun onQuoteDetailsRequested(quote: Quote) {
        // Collects the ids of the QuoteItem entries in list order and skips other kinds of item.
        // For example, [header, quote 5, quote 9] gives [5, 9], and the details screen gets these
        // along with the tapped id.
        val data = adapter?.items?.mapNotNull { (it.item as? QuoteItem)?.quote?.id }
        if (data == null) return
        startActivity(QuoteDetailsActivity.newIntent(context!!, data.toLongArray(), quote.id))
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the fragment resumes, not only the first time.
        applyContentType()
    }

    private fun applyContentType() {
        // The cast to a non-null type throws if no type was stored, for example when the fragment
        // was built with the plain constructor.
        val contentType = arguments?.getSerializable("key_content_type") as QuotesContentType
        viewModel.loadQuotes(contentType)
    }

    /**
     * Null resources are ignored. Loading and error change only the feedback view and leave the
     * adapter items as they were.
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
                    // Items are replaced only on success, and refresh redraws the list with them.
                    adapter?.items = resource.data
                    adapter?.refresh()
                }
            }
        }
    }

    override fun getRecyclerView(): RecyclerView = quotesRecyclerView

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
