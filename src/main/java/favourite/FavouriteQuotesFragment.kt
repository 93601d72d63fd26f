/*
 * Shows a paged list of favourite quotes with an optional banner ad, a feedback view for loading,
 * error and empty results, and links to quote details or an author's quotes. onViewCreated sets up
 * the list layout and the ad. onActivityCreated then builds the adapter, gets the view model and
 * starts observing quotesState. onResume requests a page, and reaching the bottom of the list
 * requests the next one. Each emitted Resource goes through renderState, which updates the
 * feedback view and, on success, replaces the adapter items. Toggling a favourite saves it through
 * the view model and redraws the list.
 */
package favourite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltenex.quotes.ui.QuotesActivity
import com.beltenex.quotes.ui.details.QuoteDetailsActivity
import app.quotes2.ContentType
import app.quotes2.Resource
import app.quotes2.ViewExtensionsKt.setupRecyclerLayout
import app.quotes.dao.Quote
import app.di.Clearable
import app.feedback.FeedbackType
import app.quotes.home.ListItem
import app.quotes.home.QuoteViewData
import app.quotes.home.QuotesAdapter
import app.quotes.home.ViewUtils.hide
import app.quotes.home.ViewUtils.show
import javax.inject.Inject
import kotlinx.android.synthetic.main.v4_fragment_favourite_quotes.*
import beltenex.quotes.R
import app.referral.AdLevel
import app.referral.AdManager

class FavouriteQuotesFragment : Fragment(), Clearable {

    /**
     * Both injected fields must be set before onViewCreated runs, because adManager is read there
     * and viewModelFactory in onActivityCreated; reading an unset lateinit throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var adManager: AdManager

    /**
     * Assigned in onActivityCreated, which the fragment lifecycle runs before onResume reads it.
     */
    private lateinit var viewModel: FavouritesViewModel

    /**
     * Null until onActivityCreated builds it, so every use goes through ?. and does nothing before
     * then.
     */
    private var adapter: QuotesAdapter? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        adapter = QuotesAdapter(context!!).apply {
            setOnQuoteClickListener { openQuoteDetails(it) }
            setOnFavouriteToggleListener { updateQuote(it) }
            setOnAuthorClickListener { openAuthorQuotes(it) }
        }
        quotesRecyclerView.adapter = adapter

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(FavouritesViewModel::class.java)
        viewModel.quotesState.observe(viewLifecycleOwner) { renderState(it) }

        quotesRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reached the bottom of the list
                if (!recyclerView.canScrollVertically(1)) {
                    viewModel.loadNextPage()
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.v4_fragment_favourite_quotes, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadPage(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        quotesRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
        }

        val adView = adManager.createBannerView(context!!, AdLevel.LEVEL_1)
        if (adView != null) {
            adViewHolder.visibility = View.VISIBLE
            adViewHolder.addView(adView)
            // Runs only when a banner was created; otherwise adViewHolder and the list keep their
            // layout defaults.
            setupRecyclerLayout(adViewHolder, quotesRecyclerView)
        }
    }

    private fun openAuthorQuotes(quote: Quote) {
        startActivity(
            QuotesActivity.createIntent(
                context!!,
                ContentType.AUTHOR,
                quote.authorId
            )
        )
    }

    private fun openQuoteDetails(quote: Quote) {
        // Takes lastSeen from each QuoteViewData item and drops other kinds of item. For example,
        // [header, quote A (5), quote B (9)] gives [5, 9]. The tapped quote's lastSeen is passed
        // alongside. If the adapter or its items are null, the method returns without navigating.
        val quoteIds = adapter?.items?.mapNotNull {
            if (it.data is QuoteViewData)
                (it.data as QuoteViewData).quote.lastSeen
            else
                null
        } ?: return
        startActivity(
            QuoteDetailsActivity.createIntent(
                context!!,
                quoteIds.toLongArray(),
                quote.lastSeen
            )
        )
    }

    private fun renderState(state: Resource<List<ListItem>>?) {
        when {
            // A null state is ignored and leaves the current screen unchanged.
            state == null -> {
            }
            else -> {
                when (state.status) {

                    Resource.Status.LOADING -> {
                        show(feedbackView)
                        feedbackView.setType(FeedbackType.LOADING)
                    }

                    Resource.Status.ERROR -> {
                        show(feedbackView)
                        feedbackView.setType(FeedbackType.ERROR)
                    }

                    Resource.Status.SUCCESS -> {
                        // When data is null, the check is false, so the feedback view is hidden
                        // and the adapter items become null.
                        if (state.data?.isEmpty() == true) {
                            show(feedbackView)
                            feedbackView.setType(FeedbackType.EMPTY_FAVOURITES)
                        } else {
                            hide(feedbackView)
                        }
                        adapter?.items = state.data
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    private fun updateQuote(quote: Quote) {
        viewModel.saveQuote(quote)
        // The whole list is redrawn so the toggled favourite shows its new state at once.
        adapter?.notifyDataSetChanged()
    }

    companion object {

        fun newInstance(): FavouriteQuotesFragment {
            return FavouriteQuotesFragment()
        }

        // Entry point of ResultObserver.
        @JvmStatic
        fun onStateChanged(fragment: FavouriteQuotesFragment, state: Resource<List<ListItem>>?) = fragment.renderState(state)
    }
}
