/*
 * Shows a list of previously seen quotes and lets the user open a quote, bookmark it or open
 * quotes by its author. The layout is inflated in onCreateView, and onViewCreated sets the status
 * bar and gives the list a linear layout. onActivityCreated then builds the adapter, wires its
 * click callbacks and subscribes showState to the view model's quotesState. onResume asks the view
 * model to reload each time the fragment returns, so new states arrive through the observer. The
 * adapter reference is kept in a field so the click handlers and showState can reach the same
 * instance the list displays.
 */
package history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltenex.quotes.ui.QuotesActivity
import com.beltenex.quotes.ui.details.QuoteDetailsActivity
import com.beltenex.quotes.ui.view.FeedbackView
import app.quotes.dao.Quote
import app.di.Clearable
import app.feedback.FeedbackType
import app.quotes.home.ListItem
import app.quotes.home.QuoteViewData
import app.quotes.home.QuotesAdapter
import app.quotes.home.ViewUtils.hide
import app.quotes.home.ViewUtils.show
import javax.inject.Inject
import beltenex.quotes.R
import app.quotes2.ContentType
import app.quotes2.Resource
import app.quotes2.ViewIds
import app.referral.ThemeManager

class HistoryFragment : Fragment(), Clearable {
  private lateinit var viewModel: QuotesViewModel
  private var adapter: QuotesAdapter? = null

  @Inject lateinit var themeManager: ThemeManager
  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * Runs after onViewCreated, so requireView() already returns the inflated layout. The view model
   * is assigned here, before onResume first reads it.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    val context = requireContext()
    val adapter = QuotesAdapter(context).apply {
      setOnQuoteClickListener(::openQuoteDetails)
      setOnBookmarkClickListener(::toggleBookmark)
      setOnAuthorClickListener(::openAuthorQuotes)
    }

    this@HistoryFragment.adapter = adapter
    requireView().findViewById<RecyclerView>(ViewIds.quotesRecyclerView).adapter = adapter

    viewModel = ViewModelProviders.of(this, viewModelFactory)
      .get(QuotesViewModel::class.java)
    // Observing with viewLifecycleOwner ties the subscription to the view, so states stop arriving
    // once the view is destroyed.
    viewModel.quotesState.observe(viewLifecycleOwner, Observer { showState(it) })
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = inflater.inflate(R.layout.fragment_history, container, false)

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()

    // Reloads on every resume, including returning from the details or author screens, so the list
    // reflects quotes viewed there.
    viewModel.loadQuotes()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    themeManager.applyStatusBarColor(requireActivity(), true)

    with(requireView().findViewById<RecyclerView>(ViewIds.quotesRecyclerView)) {
      setHasFixedSize(true)
      layoutManager = LinearLayoutManager(context)
    }
  }

  private fun openAuthorQuotes(quote: Quote) {
    val intent = QuotesActivity.createIntent(
      requireContext(),
      ContentType.AUTHOR,
      quote.authorId
    )
    startActivity(intent)
  }

  /**
   * Collects lastSeen from every row whose data is a QuoteViewData and skips other row kinds,
   * giving the details screen the whole list in order plus the clicked quote's lastSeen. If the
   * adapter is null, nothing is opened.
   */
  private fun openQuoteDetails(quote: Quote) {
    val quoteIds = adapter?.items?.mapNotNull {
      (it.data as? QuoteViewData)?.quote?.lastSeen
    }?.toLongArray() ?: return

    startActivity(
      QuoteDetailsActivity.createIntent(
        requireContext(),
        quoteIds,
        quote.lastSeen
      )
    )
  }

  private fun toggleBookmark(quote: Quote) {
    viewModel.saveQuote(quote)

    // Redraws every row after saving the quote.
    adapter?.notifyDataSetChanged()
  }

  private fun showState(state: Resource<List<ListItem>>?) {
    if (state == null) return
    when (state.status) {
      // Example: data = emptyList() shows the EMPTY_HISTORY feedback, while data = null hides the
      // feedback and still passes null to setItems.
      Resource.Status.SUCCESS -> {
        val feedbackView = requireView().findViewById<FeedbackView>(ViewIds.feedbackView)
        // Only a loaded but empty list counts as empty
        val empty = state.data?.isEmpty() == true
        if (empty) {
          feedbackView.show()
          feedbackView.setType(FeedbackType.EMPTY_HISTORY)
        } else {
          feedbackView.hide()
        }
        adapter?.setItems(state.data)
        adapter?.notifyDataSetChanged()
      }
      Resource.Status.LOADING -> {
        requireView().findViewById<FeedbackView>(ViewIds.feedbackView).let {
          it.show()
          it.setType(FeedbackType.LOADING)
        }
      }
      Resource.Status.ERROR -> {
        requireView().findViewById<FeedbackView>(ViewIds.feedbackView).let {
          it.show()
          it.setType(FeedbackType.ERROR)
        }
      }
    }
  }

  companion object {
    fun newInstance(): HistoryFragment = HistoryFragment()
  }
}
