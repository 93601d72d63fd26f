/*
 * Shows the quotes of one category or one tag in a list. The id and title passed to newInstance
 * decide which one. onViewCreated sets up the list and an optional banner. onActivityCreated
 * builds the adapter and its click handlers, installs the toolbar and header, and starts observing
 * viewModel.results. onResume then asks the view model to load the category or the tag, so the
 * data is requested again on every resume. renderItems pushes any non-null data into the adapter.
 * A click opens the quote details or the author's quotes, or adds the quote to favourites.
 */
package com.beltenex.quotes.ui.explore.categories

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.beltenex.quotes.AdLayoutHelper
import com.beltenex.quotes.QuoteSource
import com.beltenex.quotes.di.Injectable
import javax.inject.Inject
import com.beltenex.quotes.repository.local.Quote
import com.beltenex.quotes.settings.AdLevel
import com.beltenex.quotes.settings.BannerAdManager
import com.beltenex.quotes.ui.CategoryType
import com.beltenex.quotes.ui.ListItem
import com.beltenex.quotes.ui.QuoteItem
import com.beltenex.quotes.ui.QuotesActivity
import com.beltenex.quotes.ui.QuotesAdapter
import com.beltenex.quotes.ui.ViewUtils
import com.beltenex.quotes.ui.details.QuoteDetailsActivity
import com.beltenex.quotes.Resource
import kotlinx.android.synthetic.main.v4_fragment_category_quotes.*
import beltenex.quotes.R

class CategoryQuotesFragment : Fragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var bannerAdManager: BannerAdManager

    private lateinit var viewModel: CategoryQuotesViewModel
    private var adapter: QuotesAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.v4_fragment_category_quotes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        quotesRecyclerView.setHasFixedSize(true)
        quotesRecyclerView.layoutManager = LinearLayoutManager(quotesRecyclerView.context)

        // createBannerView may return null. In that case adViewHolder keeps its layout visibility
        // and AdLayoutHelper.arrange is not called.
        val adView = bannerAdManager.createBannerView(context!!, AdLevel.LEVEL_2)
        if (adView != null) {
            adViewHolder.apply {
                visibility = View.VISIBLE
                addView(adView)
            }.also { AdLayoutHelper.arrange(it, quotesRecyclerView) }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // id is null only when there are no arguments. -1 is the fallback when no id was stored.
        // Both cases take the tag path below.
        val id = arguments?.getLong(KEY_CONTENT_ID, -1L)
        val title = arguments?.getString(KEY_TITLE)

        adapter = QuotesAdapter(context!!).apply {
            onQuoteClick { openQuoteDetails(it) }
            onFavoriteClick { onFavoriteClicked(it) }
            onAuthorClick { openAuthorQuotes(it) }
        }

        quotesRecyclerView.adapter = adapter

        (activity as AppCompatActivity).run {
            // The fragment's toolbar becomes the activity's action bar, so the titles set in the
            // header methods appear on it.
            setSupportActionBar(this@CategoryQuotesFragment.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }

        // For example, newInstance(3, "Life") shows the category header titled "Life", while
        // newInstance(-1, "Love") shows the tag label "#love".
        if (id != null && id > -1) {
            showCategoryHeader(title, id)
        } else {
            showTagHeader(title)
        }

        // This runs before onResume, which calls loadCategory or loadTag on viewModel, so the
        // lateinit property is set by then. The adapter already exists, so renderItems has a list
        // to fill.
        viewModel = ViewModelProviders.of(this, viewModelFactory)[CategoryQuotesViewModel::class.java]
        viewModel.results.observe(this, Observer { renderItems(it) })
    }

    private fun showCategoryHeader(title: String?, id: Long) {
        // fromId returns null for an id with no CategoryType. The image is then left unset, but
        // the title is still applied.
        CategoryType.fromId(id)?.run {
            categoryImageView.setImageResource(this.getImageRes())
            ViewUtils.tint(categoryImageView, R.attr.colorToolbarItem)
        }
        (activity as AppCompatActivity).title = title
    }

    private fun showTagHeader(title: String?) {
        tagNameView.run {
            ViewUtils.show(this)
            // For example, the title "Love" shows as "#love". The activity title is blanked, so
            // this label alone names the tag.
            text = "#${title?.toLowerCase()}"
        }
        (activity as AppCompatActivity).title = ""
    }

    private fun openAuthorQuotes(quote: Quote) {
        val intent = QuotesActivity.newIntent(context!!, QuoteSource.AUTHOR, quote.authorId)
        startActivity(intent)
    }

    private fun onFavoriteClicked(quote: Quote) {
        viewModel.addToFavourites(quote)
        // notifyDataSetChanged redraws every row, not only the tapped one.
        adapter?.notifyDataSetChanged()
    }

    private fun openQuoteDetails(quote: Quote) {
        // Only QuoteItem rows give ids, and they keep list order. For example, rows [header, quote
        // 7, quote 9] with quote 9 tapped pass the ids [7, 9] and the start id 9.
        val quoteIds = adapter?.items?.mapNotNull { (it.item as? QuoteItem)?.quote?.id }
        // Nothing opens while adapter is null.
        quoteIds?.let {
            val detailsIntent = QuoteDetailsActivity.newIntent(context!!, it.toLongArray(), quote.id)
            startActivity(detailsIntent)
        }
    }

    override fun onResume() {
        super.onResume()
        val id = arguments?.getLong(KEY_CONTENT_ID, -1L)
        if (id != null && id > -1) {
            viewModel.loadCategory(id)
        } else {
            // When the id is not valid and there is no title, nothing is loaded.
            arguments?.getString(KEY_TITLE)?.let {
                viewModel.loadTag(it)
            }
        }
    }

    private fun renderItems(resource: Resource<List<ListItem>>?) {
        val items = resource?.data
        // A resource with null data leaves the current list as it is, so the earlier items stay on
        // screen.
        if (items != null) {
            adapter?.setItems(items)
            adapter?.notifyDataSetChanged()
        }
    }

    companion object {
        private const val KEY_CONTENT_ID = "key_content_id"
        private const val KEY_TITLE = "key_title"

        /**
         * Any id above -1, including 0, makes the fragment a category view. Any negative id makes
         * it a tag view named by title.
         */
        fun newInstance(id: Long, title: String?): CategoryQuotesFragment {
            return CategoryQuotesFragment().apply {
                arguments = Bundle().apply {
                    putLong(KEY_CONTENT_ID, id)
                    putString(KEY_TITLE, title)
                }
            }
        }
    }
}
