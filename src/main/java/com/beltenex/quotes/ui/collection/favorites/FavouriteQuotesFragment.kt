/*
 * Shows the user's favourite quotes in a list, with an optional banner ad, a feedback view for the
 * loading, error and empty states, and paging when scrolled to the bottom. onViewCreated sets up
 * the list layout and the ad. onActivityCreated then builds the adapter, gets the view model and
 * observes its LiveData, which sends every state through showState. onResume asks the view model
 * for the quotes each time the fragment comes back to the foreground, so this path relies on
 * onActivityCreated having already set viewModel.
 */
package com.beltenex.quotes.ui.collection.favorites

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.beltenex.quotes.AdLayoutHelper
import com.beltenex.quotes.QuoteSource
import com.beltenex.quotes.Resource
import com.beltenex.quotes.ViewIds
import com.beltenex.quotes.di.Injectable
import com.beltenex.quotes.repository.local.Quote
import com.beltenex.quotes.settings.AdLevel
import com.beltenex.quotes.settings.BannerAdManager
import com.beltenex.quotes.ui.ListItem
import com.beltenex.quotes.ui.QuoteItem
import com.beltenex.quotes.ui.QuotesActivity
import com.beltenex.quotes.ui.QuotesAdapter
import com.beltenex.quotes.ui.ViewUtils
import com.beltenex.quotes.ui.details.QuoteDetailsActivity
import com.beltenex.quotes.ui.view.FeedbackType
import com.beltenex.quotes.ui.view.FeedbackView

import javax.inject.Inject

import beltenex.quotes.R

class FavouriteQuotesFragment : Fragment(), Injectable {

    /**
     * Both injected values must be set before onViewCreated, since bannerAdManager is used there
     * and viewModelFactory is used in onActivityCreated.
     */
    @set:Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @set:Inject
    lateinit var bannerAdManager: BannerAdManager

    /**
     * Set in onActivityCreated; callers use ?. so a call made earlier does nothing.
     */
    private var adapter: QuotesAdapter? = null
    private lateinit var viewModel: FavouriteQuotesViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.v4_fragment_favourite_quotes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The quotesList label lets the nested apply reach the RecyclerView, because `this` inside
        // it is the ad holder LinearLayout.
        view.findViewById<RecyclerView>(ViewIds.id.quotesRecyclerView).apply quotesList@{
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            // When no banner is returned, the ad holder keeps the visibility given in the layout.
            bannerAdManager.createBannerView(this@FavouriteQuotesFragment.context!!, AdLevel.LEVEL_1)?.let { bannerView ->
                view.findViewById<LinearLayout>(ViewIds.id.adViewHolder).apply {
                    visibility = View.VISIBLE
                    addView(bannerView)
                    AdLayoutHelper.attach(this, this@quotesList)
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        adapter = QuotesAdapter(context!!).apply {
            setOnQuoteClickListener { quote -> openQuoteDetails(quote) }
            setOnRemoveClickListener { quote -> removeFavourite(quote) }
            setOnAuthorClickListener { author -> openAuthor(author) }
        }

        view!!.findViewById<RecyclerView>(ViewIds.id.quotesRecyclerView).adapter = adapter

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(FavouriteQuotesViewModel::class.java)
        // The fragment is the lifecycle owner, so updates arrive only while it is started.
        viewModel.quotesLiveData.observe(this, Observer<Resource<List<ListItem>>> { resource ->
            showState(resource)
        })

        // Load the next page once the list can't scroll down any further
        view!!.findViewById<RecyclerView>(ViewIds.id.quotesRecyclerView).addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // canScrollVertically(1) is false at the bottom of the list, so each
                        // scroll-state change there requests a page.
                        if (!recyclerView.canScrollVertically(1)) {
                            viewModel.loadNextPage()
                        }
                    }
                }
        )
    }

    private fun openAuthor(author: Quote) {
        startActivity(QuotesActivity.newIntent(context!!, QuoteSource.AUTHOR, author.authorId))
    }

    private fun removeFavourite(quote: Quote) {
        // The change goes through the view model, and the adapter is redrawn at once with the
        // items it already holds.
        viewModel.addToFavourites(quote)
        adapter?.notifyDataSetChanged()
    }

    private fun openQuoteDetails(quote: Quote) {
        // Only QuoteItem entries add ids: the items [QuoteItem id 5, another ListItem, QuoteItem
        // id 9] give [5, 9]. When there is no adapter, nothing opens.
        val ids = adapter?.getItems()
                ?.mapNotNull { item ->
                    (item.getItem() as? QuoteItem)?.quote?.id
                }
                ?.toLongArray() ?: return

        // Sends every id in the list along with the clicked id, so the details screen starts on
        // that quote.
        startActivity(QuoteDetailsActivity.newIntent(context!!, ids, quote.id))
    }

    override fun onResume() {
        super.onResume()
        // Fetches again on every resume, so changes made on other screens show up when the user
        // returns.
        viewModel.fetchQuotes()
    }

    private fun showState(resource: Resource<List<ListItem>>?) {
        if (resource == null) return
        when (resource.status) {
            Resource.Status.LOADING -> {
                ViewUtils.show(view!!.findViewById(ViewIds.id.feedbackView))
                view!!.findViewById<FeedbackView>(ViewIds.id.feedbackView).setType(FeedbackType.LOADING)
            }
            Resource.Status.ERROR -> {
                ViewUtils.show(view!!.findViewById(ViewIds.id.feedbackView))
                view!!.findViewById<FeedbackView>(ViewIds.id.feedbackView).setType(FeedbackType.ERROR)
            }
            Resource.Status.SUCCESS -> {
                // Only a non-null empty list shows the empty state; null data compares unequal to
                // 0, so the feedback view is hidden and null goes to setItems.
                if (resource.data?.size == 0) {
                    ViewUtils.show(view!!.findViewById(ViewIds.id.feedbackView))
                    view!!.findViewById<FeedbackView>(ViewIds.id.feedbackView).setType(FeedbackType.EMPTY_FAVOURITES)
                } else {
                    ViewUtils.hide(view!!.findViewById(ViewIds.id.feedbackView))
                }
                // Each success replaces the adapter's whole list and redraws every row.
                adapter?.apply {
                    setItems(resource.data)
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = FavouriteQuotesFragment()
    }
}
