/*
 * Shows quotes from RecentQuotesViewModel in a RecyclerView, with a FeedbackView for the loading
 * and error states. onViewCreated sets the layout manager. onActivityCreated then builds the view
 * model, observes its state and attaches a QuotesAdapter. The adapter's callbacks open quote
 * details, toggle favourites or open an author's quotes. Each onResume requests a refresh, and
 * each SUCCESS state replaces the adapter's items wholesale.
 */
package app.recent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.Clearable
import app.feedback.FeedbackType
import app.quotes.dao.Quote
import app.quotes.home.ListItem
import app.quotes.home.QuoteViewData
import app.quotes.home.QuotesAdapter
import app.quotes2.ContentType
import app.quotes2.Resource
import app.quotes2.ViewIds
import com.beltenex.quotes.ui.QuotesActivity
import com.beltenex.quotes.ui.details.QuoteDetailsActivity
import com.beltenex.quotes.ui.view.FeedbackView
import explore.BaseExploreFragment
import beltenex.quotes.R

class RecentQuotesFragment : BaseExploreFragment(), Clearable {

  /**
   * Must be assigned before onActivityCreated reads it to build the view model; otherwise the
   * lateinit access throws.
   */
  lateinit var viewModelFactory: ViewModelProvider.Factory
  lateinit var viewModel: RecentQuotesViewModel

  /**
   * Stays null until onActivityCreated, which is why callbacks and rendering reach it through safe
   * calls.
   */
  private var adapter: QuotesAdapter? = null

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    viewModel = ViewModelProvider(
      this,
      viewModelFactory
    ).get(RecentQuotesViewModel::class.java)
    // Observing with viewLifecycleOwner ties updates to the view's lifecycle, so they stop once
    // the view is destroyed.
    viewModel.viewState.observe(viewLifecycleOwner) { resource ->
      renderViewState(resource)
    }

    adapter = QuotesAdapter(requireContext()).apply {
      setOnQuoteClickListener { quote ->
        openQuoteDetails(quote)
      }
      setOnFavoriteClickListener { quote ->
        updateFavorite(quote)
      }
      setOnAuthorClickListener { quote ->
        openAuthorQuotes(quote)
      }
    }
    requireView().findViewById<RecyclerView>(ViewIds.recentQuotesRecyclerView).adapter = adapter
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? =
    inflater.inflate(R.layout.v4_fragment_recent_quotes, container, false)

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    // onResume follows onActivityCreated, so viewModel is initialized here; the list reloads each
    // time the fragment resumes.
    viewModel.refresh()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // This runs before onActivityCreated, so the layout manager is in place before the adapter is
    // attached.
    requireView().findViewById<RecyclerView>(ViewIds.recentQuotesRecyclerView).apply {
      setHasFixedSize(true)
      layoutManager = LinearLayoutManager(context)
    }
  }

  /**
   * A null resource is ignored. LOADING and ERROR only show the feedback view and leave the
   * current items untouched. SUCCESS hides it and swaps in resource.data, which may itself be
   * null.
   */
  private fun renderViewState(resource: Resource<List<ListItem>?>?) {
    if (resource != null) {
      when (resource.status) {
        Resource.Status.LOADING -> {
          requireView().findViewById<FeedbackView>(ViewIds.feedbackView).apply {
              isVisible = true
              setType(FeedbackType.LOADING)
          }
        }

        Resource.Status.ERROR -> {
          requireView().findViewById<FeedbackView>(ViewIds.feedbackView).apply {
            isVisible = true
            setType(FeedbackType.ERROR)
          }
        }

        Resource.Status.SUCCESS -> {
          requireView().findViewById<FeedbackView>(ViewIds.feedbackView).isGone = true
          adapter?.apply {
            items = resource.data
            notifyDataSetChanged()
          }
        }
      }
    }
  }

  private fun openQuoteDetails(quote: Quote) {
    val quotes: List<ListItem>? = adapter?.items
    if (quotes != null) {
      // Non-quote rows fail the safe cast and are skipped, so the id array holds only quote ids,
      // in list order, alongside the clicked quote's id.
      val quoteIds = quotes.mapNotNull { quoteItem ->
        val viewData = quoteItem.data as? QuoteViewData
        viewData?.quote?.id
      }
      startActivity(
        QuoteDetailsActivity.createIntent(requireContext(), quoteIds.toLongArray(), quote.id)
      )
    }
  }

  private fun updateFavorite(quote: Quote) {
    viewModel.toggleFavorite(quote)
    // The whole list is redrawn right after the toggle request is handed to the view model.
    adapter?.notifyDataSetChanged()
  }

  private fun openAuthorQuotes(quote: Quote) {
    startActivity(
      QuotesActivity.newIntent(requireContext(), ContentType.AUTHOR, quote.authorId)
    )
  }

  companion object {
    fun newInstance() = RecentQuotesFragment()
  }
}
