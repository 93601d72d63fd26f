/*
 * Shows one author's profile header and their quotes in a fragment, keyed by a content id passed
 * in through the arguments. The list and an optional banner ad are set up when the view is
 * created; the adapter, view model observers and toolbar are wired afterwards in
 * onActivityCreated, and onResume asks the view model to load the author. Author updates fill the
 * header (dates, lifespan, image, bio), while quote updates drive the feedback view and the
 * adapter's items. Quote taps open a details screen over all listed quote ids, and favourite taps
 * go through the view model.
 */
package com.beltenex.quotes.ui.explore.authors

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import com.beltenex.quotes.Resource
import com.beltenex.quotes.Resource.Status
import com.beltenex.quotes.adjust
import com.beltenex.quotes.resolveColor
import com.beltenex.quotes.setFlowText
import com.beltenex.quotes.di.Injectable
import com.beltenex.quotes.repository.local.Author
import com.beltenex.quotes.repository.local.Quote
import com.beltenex.quotes.settings.AdLevel
import com.beltenex.quotes.settings.BannerAdManager
import com.beltenex.quotes.settings.DateUtils
import com.beltenex.quotes.settings.ImageUrls
import com.beltenex.quotes.settings.LinkOpener
import com.beltenex.quotes.ui.ListItem
import com.beltenex.quotes.ui.QuoteItem
import com.beltenex.quotes.ui.QuotesAdapter
import com.beltenex.quotes.ui.details.QuoteDetailsActivity
import com.beltenex.quotes.ui.view.FeedbackType

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.v4_fragment_author_quotes.*

import beltenex.quotes.R

import uk.co.chrisjenx.calligraphy.TypefaceUtils

/**
 * bannerAdManager is read in onViewCreated and viewModelFactory in onActivityCreated, so both must
 * be injected before the view is created.
 */
class AuthorQuotesFragment : Fragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var bannerAdManager: BannerAdManager
    /**
     * Set only by bindAuthor once author data arrives; onOptionsItemSelected checks isInitialized,
     * so the browser item does nothing before then.
     */
    lateinit var author: Author
    private lateinit var viewModel: AuthorQuotesViewModel
    /**
     * Stays null unless onActivityCreated finds a valid content id, which is why every use goes
     * through a safe call.
     */
    private var adapter: QuotesAdapter? = null

    companion object {

        /**
         * The id is stored under the same key, "key_content_id", that onActivityCreated and
         * onResume read back.
         */
        fun newInstance(contentId: Long): AuthorQuotesFragment {
            val fragment = AuthorQuotesFragment()
            val args = Bundle()
            args.putLong("key_content_id", contentId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without this call onCreateOptionsMenu is never invoked and the browser item never
        // appears.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.v4_fragment_author_quotes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = quotesRecyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

        // When no ad view is returned the holder and list are left untouched; otherwise the holder
        // is shown and both views are handed to adjust.
        val adView = bannerAdManager.createAdView(context!!, AdLevel.LEVEL_2)
        if (adView != null) {
            adViewHolder.visibility = VISIBLE
            adViewHolder.addView(adView)
            adjust(
                    adViewHolder,
                    quotesRecyclerView
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // -1 is the default for a missing id; with no valid id neither the adapter nor the view
        // model is set up.
        val contentId = arguments?.getLong("key_content_id", -1L)
        if (contentId != null && contentId != -1L) {
            val quotesAdapter = QuotesAdapter(context!!)
            quotesAdapter.setOnQuoteClickListener { quote -> openQuoteDetails(quote) }
            quotesAdapter.setOnQuoteFavoriteClickListener { quote -> toggleQuoteFavorite(quote) }
            adapter = quotesAdapter

            val recyclerView = quotesRecyclerView
            recyclerView.adapter = quotesAdapter

            // Scoping the view model to this fragment keeps it across configuration changes, so
            // loaded data is not refetched on rotation.
            viewModel = ViewModelProviders.of(this, viewModelFactory).get(AuthorQuotesViewModel::class.java)
            viewModel.quotes.observe(this, Observer { quotes -> bindQuotesState(quotes) })
            viewModel.author.observe(this, Observer { author -> bindAuthor(author) })
            // This works only once, since collapseBio clears the group's clickable flag.
            authorBioViewGroup.setOnClickListener { collapseBio() }

            val activity = activity as AppCompatActivity
            activity.setSupportActionBar(toolbar)
            val actionBar = activity.supportActionBar
            actionBar?.setDisplayHomeAsUpEnabled(true)
            actionBar?.setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * The bio text height becomes WRAP_CONTENT, so the text is no longer limited by its layout
     * height; the shadow is hidden and the bottom padding set to view_margin_vertical.
     */
    private fun collapseBio() {
        authorBioShadowView.visibility = GONE
        (authorBioTextView.layoutParams as ViewGroup.LayoutParams).let {
            it.height = WRAP_CONTENT
            authorBioTextView.layoutParams = it
        }
        authorBioViewGroup.let {
            it.setPadding(
                    it.paddingLeft,
                    it.paddingTop,
                    it.paddingRight,
                    resources.getDimensionPixelSize(R.dimen.view_margin_vertical)
            )
            it.isClickable = false
        }
    }

    /**
     * The whole list is rebound so the tapped quote's favourite state is redrawn.
     */
    private fun toggleQuoteFavorite(quote: Quote) {
        viewModel.addToFavourites(quote)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Ids are gathered in list order from every QuoteItem, skipping other list items and null ids;
     * for items [header, quote 5, quote 9] the details screen gets [5, 9] plus the tapped id.
     */
    private fun openQuoteDetails(quote: Quote) {
        val adapter = adapter ?: return
        val items = adapter.items ?: return
        val quoteIds = items
                .mapNotNull { it.item as? QuoteItem }
                .mapNotNull { it.quote.id }
        startActivity(QuoteDetailsActivity.newIntent(context!!, quoteIds.toLongArray(), quote.id))
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.menu_author_quotes, menu)
        // The icon is tinted with the theme's colorToolbarItem so it matches the toolbar.
        val webIcon = ContextCompat.getDrawable(context!!, R.drawable.v4_ic_open_in_browser)!!
        DrawableCompat.setTint(webIcon, context!!.resolveColor(R.attr.colorToolbarItem))
        menu?.findItem(R.id.show_wikipedia_page)?.icon = webIcon
    }

    /**
     * The browser item always returns true, consuming the click even when no author is loaded yet.
     */
    override fun onOptionsItemSelected(item: MenuItem?) = when (item?.itemId) {
        R.id.show_wikipedia_page -> {
            if (::author.isInitialized) {
                LinkOpener.openLink(context!!, author.wikipediaPage)
            }
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * A null resource or one without data is ignored, so loading or error states leave the header
     * as it was.
     */
    private fun bindAuthor(author: Resource<Author>?) {
        if (author?.data == null) {
            return
        }
        this.author = author.data
        val activity = activity as AppCompatActivity
        activity.supportActionBar?.title = author.data.name

        var bornDate: Date? = null
        var diedDate: Date? = null

        // An empty birth value hides the icon. Otherwise a parsed date is shortened, for example
        // "March 14, 1879" shows as "Mar 14, 1879", and a value that fails to parse is shown as
        // written.
        if (author.data.born.isEmpty()) {
            authorBornImageView.visibility = GONE
        } else {
            authorBornImageView.visibility = VISIBLE
            bornDate = parseFullDate(author.data.born)
            authorBornTextView.text = if (bornDate != null) {
                formatShortDate(bornDate)
            } else {
                author.data.born
            }
        }

        if (author.data.died.isEmpty()) {
            authorDiedImageView.visibility = GONE
        } else {
            // The separator after the birth date is shown only when a death value exists.
            authorAfterBornSeparatorView.visibility = VISIBLE
            authorDiedImageView.visibility = VISIBLE
            diedDate = parseFullDate(author.data.died)
            authorDiedTextView.text = if (diedDate != null) {
                formatShortDate(diedDate)
            } else {
                author.data.died
            }
        }

        // The lifespan appears only when both dates parse; either date failing leaves the
        // separator and years text as they were.
        if (bornDate != null && diedDate != null) {
            authorAfterDiedSeparatorView.visibility = VISIBLE
            authorYearsTextView.text = DateUtils.yearsBetween(bornDate, diedDate).toString()
        }

        // An empty URL hides the image; otherwise Glide loads the resolved URL, crops it to a
        // circle and cross-fades it in.
        if (author.data.imageUrl.isEmpty()) {
            authorImageView.visibility = GONE
        } else {
            Glide.with(context!!)
                    .load(ImageUrls.resolve(author.data.imageUrl))
                    .apply(RequestOptions.circleCropTransform())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(authorImageView)
        }

        // Size, colour and typeface are set after the text is placed.
        setFlowText(authorBioTextView, author.data.bio)

        authorBioTextView.setTextSize(resources.getDimension(R.dimen.author_bio_text_size))
        authorBioTextView.setTextColor(context!!.resolveColor(R.attr.colorToolbarItem))
        authorBioTextView.setTypeface(TypefaceUtils.load(context!!.assets, "fonts/Raleway-Light.ttf"))
    }

    /**
     * Expects the full English month name, day and year; any exception yields null, which callers
     * treat as text to show raw.
     */
    private fun parseFullDate(value: String): Date? = try {
        SimpleDateFormat("MMMMM dd, yyyy", Locale.ENGLISH).parse(value)
    } catch (e: Exception) {
        null
    }

    /**
     * Short English month with an unpadded day, for example "Mar 4, 1879".
     */
    private fun formatShortDate(date: Date): String = SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH).format(date)

    /**
     * The author is reloaded every time the fragment resumes; this relies on viewModel having been
     * assigned in onActivityCreated, which runs first.
     */
    override fun onResume() {
        super.onResume()
        val contentId = arguments?.getLong("key_content_id", -1L)
        viewModel.loadAuthor(contentId!!)
    }

    /**
     * A null state is ignored. LOADING and ERROR show the feedback view and keep the current list,
     * while SUCCESS hides it and replaces the adapter's items with the new data before a full
     * refresh.
     */
    private fun bindQuotesState(state: Resource<List<ListItem>>?) {
        if (state != null) {
            when (state.status) {
                Status.LOADING -> {
                    feedbackView.visibility = VISIBLE
                    feedbackView.setType(FeedbackType.LOADING)
                }
                Status.ERROR -> {
                    feedbackView.visibility = VISIBLE
                    feedbackView.setType(FeedbackType.ERROR)
                }
                Status.SUCCESS -> {
                    feedbackView.visibility = GONE
                    adapter?.items = state.data
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
