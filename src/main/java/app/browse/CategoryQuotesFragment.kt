/*
 * Shows a list of quotes for either one category or one tag, chosen by the arguments that
 * newInstance stores. onActivityCreated builds the adapter and its click handlers, sets up the
 * toolbar header, gets the view model and starts observing its quotes. onResume then asks the view
 * model to load, so the list is fetched again on every resume, and the results come back through
 * onQuotesUpdated into the adapter. The view model is assigned only in onActivityCreated, so
 * onResume and toggleFavorite depend on that having run first.
 */
package app.browse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.Clearable
import app.quotes.dao.Quote
import app.quotes.home.ListItem
import app.quotes.home.QuoteCategory
import app.quotes.home.QuoteViewData
import app.quotes.home.QuotesAdapter
import app.quotes.home.ViewUtils
import app.quotes2.ContentType
import app.quotes2.Resource
import app.quotes2.setupRecyclerLayout
import app.referral.AdLevel
import app.referral.AdManager
import com.beltenex.quotes.ui.QuotesActivity
import com.beltenex.quotes.ui.details.QuoteDetailsActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.v4_fragment_category_quotes.*
import beltenex.quotes.R

class CategoryQuotesFragment : Fragment(), Clearable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var adManager: AdManager

    private lateinit var viewModel: QuotesViewModel

    private var adapter: QuotesAdapter? = null

    companion object {
        /**
         * An id above -1 selects category mode; otherwise the title is used as the tag to search
         * for.
         */
        fun newInstance(id: Long, title: String?): CategoryQuotesFragment {
            val fragment = CategoryQuotesFragment()
            val arguments = Bundle()
            arguments.putLong("key_content_id", id)
            arguments.putString("key_title", title)
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val bundle = arguments
        // If the key is missing, getLong returns -1; id is null only when the fragment has no
        // arguments at all.
        val id = bundle?.getLong("key_content_id", -1L)
        val title = bundle?.getString("key_title")

        adapter = QuotesAdapter(context!!).apply {
            onItemClick { openQuoteDetails(it) }
            onFavoriteClick { toggleFavorite(it) }
            onAuthorClick { openAuthorQuotes(it) }
        }
        quotesRecyclerView.adapter = adapter

        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setDisplayShowTitleEnabled(true)

        // For example, newInstance(5, "Love") shows the category header, while newInstance(-1,
        // "Motivation") shows "#motivation".
        if (id != null && id > -1L) {
            showCategoryHeader(title, id)
        } else {
            showTagHeader(title)
        }

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(QuotesViewModel::class.java)
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so
        // updates never touch a stale recycler view.
        viewModel.quotesLiveData.observe(viewLifecycleOwner, Observer { onQuotesUpdated(it) })
    }

    /**
     * A null resource or null data leaves the items already shown in place rather than clearing
     * the list.
     */
    fun onQuotesUpdated(quotes: Resource<List<ListItem>>?) {
        val data = quotes?.data
        if (data != null) {
            adapter?.setItems(data)
            adapter?.notifyDataSetChanged()
        }
    }

    private fun openAuthorQuotes(quote: Quote) {
        val context = context!!
        val intent = QuotesActivity.createIntent(context, ContentType.AUTHOR, quote.authorId)
        startActivity(intent)
    }

    private fun openQuoteDetails(quote: Quote) {
        val items = adapter?.items ?: return

        // Only quote entries carry an id; other list items are skipped
        val allQuoteIds = items.mapNotNull {
            if (it.data is QuoteViewData) (it.data as QuoteViewData).quote.lastSeen else null
        }

        // The same lastSeen field is collected for every quote above, so the details screen
        // receives the full ordered array plus the tapped entry's value within it.
        val id = quote.lastSeen

        val context = context!!
        val intent = QuoteDetailsActivity.createIntent(context, allQuoteIds.toLongArray(), id)
        startActivity(intent)
    }

    private fun toggleFavorite(quote: Quote) {
        viewModel.saveQuote(quote)
        // This redraws every row so the changed favorite state shows at once.
        adapter?.notifyDataSetChanged()
    }

    private fun showCategoryHeader(title: String?, id: Long) {
        val category = QuoteCategory.forId(id)
        // An id with no matching category gives null, so the image is skipped but the title is
        // still set.
        if (category != null) {
            categoryImageView.setImageResource(category.image)
            ViewUtils.tintWithAttr(categoryImageView, R.attr.colorToolbarItem)
        }

        (activity as AppCompatActivity).setTitle(title)
    }

    private fun showTagHeader(tag: String?) {
        ViewUtils.makeVisible(tagNameView)
        tagNameView.text = "#${tag?.lowercase()}"

        (activity as AppCompatActivity).setTitle("")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.v4_fragment_category_quotes, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        val bundle = arguments
        val id = bundle?.getLong("key_content_id", -1L)

        // This uses the same id rule as onActivityCreated; in tag mode without a title, no request
        // is made.
        if (id != null && id > -1L) {
            viewModel.loadQuotesByCategory(id)
        } else {
            val title = arguments?.getString("key_title")
            if (title != null) {
                viewModel.searchQuotes(title)
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        with(quotesRecyclerView) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
        }

        // The holder and recycler layout change only when a banner view is returned.
        val adView = adManager.createBannerView(context!!, AdLevel.LEVEL_2)
        if (adView != null) {
            adViewHolder.visibility = View.VISIBLE
            adViewHolder.addView(adView)

            setupRecyclerLayout(adViewHolder, quotesRecyclerView)
        }
    }
}
