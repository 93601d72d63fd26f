/*
 * Shows a list of quotes for the content type stored in the fragment arguments under
 * "key_content_type". onViewCreated sets up the list layout. onActivityCreated builds the adapter
 * and the view model and starts observing the quotes. onResume then asks the view model to load
 * them, so the list reloads on each resume. Resource states from the view model drive a feedback
 * view for loading and error and fill the adapter on success, while taps on quotes, authors and
 * favorites open other screens or save through the view model.
 */
package app.quotes3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.Clearable
import app.quotes.dao.Quote
import app.quotes.home.ListItem
import app.quotes.home.QuoteViewData
import app.quotes.home.QuotesAdapter
import app.quotes2.ContentType
import app.quotes2.Resource
import app.quotes2.Resource.Status
import app.quotes2.ViewIds
import com.beltenex.quotes.ui.QuotesActivity
import com.beltenex.quotes.ui.details.QuoteDetailsActivity
import com.beltenex.quotes.ui.view.FeedbackView
import explore.BaseExploreFragment
import app.feedback.FeedbackType
import beltenex.quotes.R

class PopularQuotesFragment : BaseExploreFragment(), Clearable {
    private var adapter: QuotesAdapter? = null
    private lateinit var viewModel: QuotesViewModel

    /**
     * Must be assigned before onActivityCreated, because reading this lateinit property there
     * throws if it is unset.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Looked up again on every access, so it only works while the fragment has a view; requireView
     * throws otherwise.
     */
    override val recyclerView: RecyclerView
        get() = requireView().findViewById<RecyclerView>(ViewIds.quotesRecyclerView)

    /**
     * Reloads on every resume, which relies on onActivityCreated having already set viewModel.
     */
    override fun onResume() {
        super.onResume()
        loadFromArguments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // RecyclerView.
        recyclerView!!.setHasFixedSize(true)
        recyclerView!!.layoutManager = LinearLayoutManager(recyclerView!!.context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val context = requireContext()
        adapter = QuotesAdapter(context)
        adapter!!.setOnFavoriteClickListener(adapterOnFavoriteClickListener)
        adapter!!.setOnAuthorClickListener(adapterOnAuthorClickListener)
        adapter!!.setOnQuoteClickListener(adapterOnQuoteClickListener)
        recyclerView!!.adapter = adapter

        // ViewModel.
        viewModel = ViewModelProvider(this, viewModelFactory).get<QuotesViewModel>(QuotesViewModel::class.java)
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and each new
        // view gets its own observer.
        viewModel.getQuotes().observe(viewLifecycleOwner, Observer<Resource<List<ListItem>>> { resource -> observeState(resource) })

        val feedbackView = requireView().findViewById<FeedbackView>(ViewIds.feedbackView)
        feedbackView.setRetryListener(feedbackViewOnRetryListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.v4_fragment_popular_quotes, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Null resources are ignored. LOADING and ERROR show the feedback view with the matching type.
     * SUCCESS hides it, replaces the adapter items and redraws the whole list.
     */
    private fun observeState(resource: Resource<List<ListItem>>?) {
        if (resource == null) return
        when (resource.status) {
            Status.LOADING -> {
                val feedbackView = requireView().findViewById<FeedbackView>(ViewIds.feedbackView)
                feedbackView.visibility = View.VISIBLE
                feedbackView.setType(FeedbackType.LOADING)
            }
            Status.ERROR -> {
                val feedbackView = requireView().findViewById<FeedbackView>(ViewIds.feedbackView)
                feedbackView.visibility = View.VISIBLE
                feedbackView.setType(FeedbackType.ERROR)
            }
            Status.SUCCESS -> {
                val feedbackView = requireView().findViewById<FeedbackView>(ViewIds.feedbackView)
                feedbackView.visibility = View.GONE
                adapter?.setItems(resource.data)
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Also stores the type in the arguments, so later resumes and retries load the same type.
     * Calling this before onActivityCreated fails because viewModel is still unset.
     */
    fun setContentType(contentType: ContentType) {
        if (arguments == null) {
            arguments = Bundle()
        }
        arguments?.putSerializable("key_content_type", contentType)
        viewModel.loadQuotes(contentType)
    }

    private fun loadFromArguments() {
        // Read arguments
        val contentType = arguments?.getSerializable("key_content_type") as ContentType
        viewModel.loadQuotes(contentType)
    }

    /**
     * Each getter builds a new lambda; the adapter keeps the instance it was handed in
     * onActivityCreated.
     */
    private val adapterOnFavoriteClickListener: (Quote) -> Unit
        get() = { quote -> toggleFavorite(quote) }

    private val adapterOnQuoteClickListener: (Quote) -> Unit
        get() = { quote -> openQuoteDetails(quote) }

    private val adapterOnAuthorClickListener: (Quote) -> Unit
        get() = { quote -> openAuthorQuotes(quote) }

    /**
     * Retry reloads whatever content type is currently stored in the arguments.
     */
    private val feedbackViewOnRetryListener: () -> Unit
        get() = { loadFromArguments() }

    private fun openAuthorQuotes(quote: Quote) {
        val authorId = quote.authorId
        val context = requireContext()
        startActivity(QuotesActivity.createIntent(context, ContentType.AUTHOR, authorId))
    }

    /**
     * Passes the lastSeen values of the quote rows currently in the adapter, skipping non-quote
     * rows and null values, together with the tapped quote's lastSeen. Example: rows [quote with
     * lastSeen 5, a non-quote row, quote with null, quote with 9] give [5, 9]. Nothing starts when
     * the adapter or its items are null.
     */
    private fun openQuoteDetails(quote: Quote) {
        val currentQuotesIterable = adapter?.items
        if (currentQuotesIterable != null) {
            val currentQuotes = ArrayList<Long>()
            for (item in currentQuotesIterable) {
                val quoteId = if (item.data is QuoteViewData) (item.data as QuoteViewData).quote.lastSeen else null
                if (quoteId != null) {
                    currentQuotes.add(quoteId)
                }
            }
            val context = requireContext()
            startActivity(QuoteDetailsActivity.createIntent(context, currentQuotes.toLongArray(), quote.lastSeen))
        }
    }

    private fun toggleFavorite(quote: Quote) {
        // The whole list is redrawn right after saving so rows bind again with the adapter's
        // current data.
        viewModel.saveQuote(quote)
        adapter?.notifyDataSetChanged()
    }

    companion object {

        /**
         * Puts the type in the arguments, where loadFromArguments reads it on each resume.
         */
        fun newInstance(contentType: ContentType): PopularQuotesFragment {
            val fragment = PopularQuotesFragment()
            val arguments = Bundle()
            arguments.putSerializable("key_content_type", contentType)
            fragment.arguments = arguments
            return fragment
        }

        fun getTitle(context: Context, contentType: ContentType): CharSequence = getPopularTitle(context, contentType)

        /**
         * Week, month and all-time have their own strings; every other type, including today,
         * falls back to the today title.
         */
        fun getPopularTitle(context: Context, contentType: ContentType): CharSequence {
            when (contentType) {
                ContentType.POPULAR_WEEK -> return context.getText(R.string.explore_popular_week)
                ContentType.POPULAR_MONTH -> return context.getText(R.string.explore_popular_month)
                ContentType.POPULAR_ALL_TIME -> return context.getText(R.string.explore_popular_all_time)
                else -> {}
            }
            return context.getText(R.string.explore_popular_today)
        }
    }

}
