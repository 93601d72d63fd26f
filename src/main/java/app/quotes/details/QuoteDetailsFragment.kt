/*
 * Shows one quote on a pager page. Arguments carry a quote id and a page position. When the id is
 * present, onCreate connects three view-model LiveData streams to handlers that fill the header
 * text, the author image and a list of related items. onResume asks the view model for the quote
 * and subscribes to the host activity's page-change stream, and onPause disposes that
 * subscription. The loaded quote is kept in a field, so the menu actions and read-marking work on
 * it, and the isFavorite flag decides how the favorite menu item is drawn whenever the menu is
 * prepared again.
 */
package app.quotes.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.beltenex.quotes.ui.QuotesActivity
import com.beltenex.quotes.ui.details.QuoteDetailsActivity

import app.di.Clearable
import app.quotes.dao.Author
import app.quotes.dao.Quote
import app.quotes.home.ListItem
import app.quotes.home.QuoteViewData
import app.quotes.home.QuotesAdapter
import app.quotes.home.ViewUtils
import app.quotes.viewdata.QuoteWithMarkRead
import app.quotes2.ContentType
import app.quotes2.Resource
import app.quotes2.ViewIds
import app.referral.IntentHelper
import app.referral.WatermarkHelper
import app.widget2.AppWidgetCompatHandler
import javax.inject.Inject
import beltenex.quotes.R
import io.reactivex.disposables.Disposable
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

class QuoteDetailsFragment : Fragment(), Clearable {

    /**
     * Must be injected before onCreate runs, because onCreate builds the view model from it when
     * the arguments hold a real quote id.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var toolbar: Toolbar? = null
    /**
     * Last quote delivered to onQuoteLoaded. It is null until then, so the menu actions and the
     * read-marking in setMenuVisibility do nothing before the first result.
     */
    private var quote: Quote? = null
    private var quotesAdapter: QuotesAdapter? = null
    private var menuVisible: Boolean = false
    /**
     * Tracks the favorite state of the loaded quote. setFavorite writes it, and
     * onPrepareOptionsMenu reads it to pick the icon, tint and title.
     */
    private var isFavorite: Boolean = false
    /**
     * Page index from the arguments. It is compared with each value from the activity's
     * countChanges stream in expandAppBarAt.
     */
    private var position: Int = 0

    private lateinit var viewModel: QuoteDetailsViewModel
    /**
     * Looked up again on each access, so it is null while no view exists; callers force it with
     * !!.
     */
    private val authorQuoteImageView: ImageView?
        get() = view?.findViewById(ViewIds.authorQuoteImageView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments!! requires arguments to be set, as newInstance does; a missing position falls
        // back to 0.
        this.position = arguments!!.getInt(KEY_POSITION, 0)
        // -1 marks a missing id. viewModel is assigned only in this branch, so the other methods
        // that use it depend on this branch having run.
        val quoteId = arguments?.getLong(KEY_QUOTE_ID, -1)
        if (quoteId != null && quoteId != -1L) {
            viewModel = ViewModelProviders.of(this, viewModelFactory).get(QuoteDetailsViewModel::class.java)
            // Passing the fragment as lifecycle owner stops delivery when the fragment is
            // destroyed.
            viewModel.quoteLiveData.observe(this, this::onQuoteResult)
            viewModel.favoriteLiveData.observe(this, this::onAuthorResult)
            viewModel.relatedLiveData.observe(this, this::onQuotesResult)
            setHasOptionsMenu(true)
        }
    }

    private fun onQuoteUpdate(quote: Quote) {
        updateQuote(quote)
    }

    private fun onCategoryClicked(category: String) {
        openCategory(category)
    }

    private fun onQuoteResult(quoteResource: Resource<QuoteWithMarkRead>?) {
        onQuoteLoaded(quoteResource)
    }

    private fun onAuthorResult(authorResource: Resource<Author>?) {
        showAuthorImage(authorResource)
    }

    private fun onQuotesResult(quotes: Resource<List<ListItem>>?) {
        onQuotesLoaded(quotes)
    }

    private fun openQuoteAuthor(quote: Quote) {
        openAuthor(quote.authorId)
    }

    /**
     * Runs only after setHasOptionsMenu(true), which onCreate calls only for a real quote id.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_quote_details, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        return inflater.inflate(R.layout.v4_fragment_quote_details, group, false)
    }

    /**
     * Called with each index from countChanges. It expands the app bar without animation only on
     * the page whose position matches: an emitted 3 expands only the fragment built with position
     * 3.
     */
    private fun expandAppBarAt(position: Int) {
        if (this.position == position) {
            appBarLayout!!.setExpanded(true, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Home finishes the activity and reports the event as handled. The other actions do nothing
     * until a quote has loaded.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                activity?.finish()
                return true
            }
            R.id.quote_details_show_in_appwidget -> {
                quote?.let { shareToAppWidget(it) }
            }
            R.id.quote_details_report_mistake -> {
                quote?.let { reportMistake(it) }
            }
            R.id.quote_details_share -> {
                quote?.let { share(it) }
            }
            R.id.quote_details_fav -> {
                // The flag is flipped on the held Quote. setFavorite then redraws the menu icon
                // and the quote is saved, so a quote that was not a favorite gets the filled icon
                // and is stored as a favorite.
                quote?.let {
                    it.isFavorite = !it.isFavorite
                    setFavorite(it.isFavorite)
                    viewModel.saveQuote(it)
                }
            }
        }
        return false
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // item?.let skips the styling when the favorite item is not in the menu.
        val item = menu.findItem(R.id.quote_details_fav)
        item?.let {
            if (isFavorite) {
                it.setIcon(R.drawable.v4_ic_favorite_on)
                ViewUtils.tintMenuIcon(it, context!!, R.attr.colorQuoteDetailsFavIcon)
                it.setTitle(R.string.quote_details_menu_fav_remove)
            } else {
                it.setIcon(R.drawable.v4_ic_favorite_off)
                ViewUtils.tintMenuIcon(it, context!!, R.attr.colorToolbarItem)
                it.setTitle(R.string.quote_details_menu_fav_add)
            }
        }
    }

    /**
     * Saves the quote changed from a related-list item, then redraws the whole related list.
     */
    private fun updateQuote(quote: Quote) {
        viewModel.saveQuote(quote)
        quotesAdapter?.notifyDataSetChanged()
    }

    private fun openCategory(category: String) {
        val intent = QuotesActivity.newInstance(context!!, ContentType.CATEGORY, null, category)
        startActivity(intent)
    }

    override fun onPause() {
        super.onPause()
        // Stops reacting to page changes while paused. The safe call covers a pause before any
        // subscription exists.
        disposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        // The host must be a QuoteDetailsActivity; the cast throws otherwise.
        val activity = activity as QuoteDetailsActivity

        // A new subscription is made on each resume, and the previous one has already been
        // disposed in onPause.
        disposable = activity.countChanges().subscribe { expandAppBarAt(it) }

        // The fetch runs on every resume, not only the first, so returning to the page loads the
        // quote again.
        arguments?.let {
            val quoteId = it.getLong(KEY_QUOTE_ID, -1)
            if (quoteId != -1L) {
                viewModel.fetchQuoteWithFavorite(quoteId)
            }
        }
    }

    /**
     * When the pager shows this page (menuVisible true) after the quote has loaded, the quote is
     * marked read here. onQuoteLoaded covers a quote that arrives after the page is already shown.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        val quote = this.quote
        if (menuVisible && quote != null) {
            viewModel.markQuoteAsRead(quote)
        }
        this.menuVisible = menuVisible
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar belongs to the activity layout, not to this fragment's view; its alpha is
        // read to decide whether the author quote is shown.
        toolbar = activity?.findViewById(R.id.toolbar)
        // Each related-list callback leads to a method of this fragment: open details, save a
        // favorite, open an author or open a category.
        quotesAdapter = QuotesAdapter(context!!)
        quotesAdapter?.setOnQuoteClick(this::openQuoteDetails)
        quotesAdapter?.setOnFavoriteClick(this::onQuoteUpdate)
        quotesAdapter?.setOnAuthorClick(this::openQuoteAuthor)
        quotesAdapter?.setOnCategoryClick(this::onCategoryClicked)
        val quotesRecyclerView = view.findViewById<RecyclerView>(ViewIds.quotesRecyclerView)
        quotesRecyclerView.adapter = quotesAdapter
        with(quotesRecyclerView) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
        }
        view.findViewById<AppBarLayout>(ViewIds.appBarLayout).addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { layout, offset -> onAppBarOffsetChanged(layout, offset) })
        val viewById = view.findViewById<ConstraintLayout>(ViewIds.authorQuoteViewGroup)
        viewById.setOnClickListener(this::toggleAuthorQuote)
    }

    /**
     * Offset 0 means the app bar is fully expanded and a negative offset means it is collapsing.
     * Only the exact alphas 0 and 1 act: offset -40 with alpha 1 hides the author quote, and
     * offset 0 with alpha 0.5 does nothing.
     */
    private fun onAppBarOffsetChanged(layout: AppBarLayout?, offset: Int) {
        if (offset == 0) {
            if (toolbar?.alpha == 0f) {
                showAuthorQuote()
                return
            }
        }
        if (offset < 0) {
            if (toolbar?.alpha == 1f) {
                hideAuthorQuote()
            }
        }
    }

    private val appBarLayout: AppBarLayout?
        get() = view?.findViewById(ViewIds.appBarLayout)


    /**
     * Tapping the author quote group uses the same alpha rule: fully transparent shows it, fully
     * opaque hides it, and any alpha in between does nothing.
     */
    private fun toggleAuthorQuote(view: View) {
        if (toolbar?.alpha == 0f) {
            showAuthorQuote()
        } else if (toolbar?.alpha == 1f) {
            hideAuthorQuote()
        }
    }

    private fun hideAuthorQuote() {
    }

    private fun showAuthorQuote() {
    }

    private fun openAuthor(authorId: Long) {
        startActivity(QuotesActivity.newInstance(context!!, ContentType.AUTHOR, authorId))
    }

    /**
     * A null resource or null data is ignored. The click listener is attached even when the author
     * has no image, but the view is made visible only when there is one. The image URL goes
     * through WatermarkHelper.addWatermark and is then loaded circle-cropped with a cross-fade.
     */
    private fun showAuthorImage(authorResource: Resource<Author>?) {
        if (authorResource != null) {
            val author = authorResource.data
            if (author != null) {
                authorQuoteImageView!!.setOnClickListener({ v -> onAuthorImageClick(author, v) })
                if (author.image.isNotEmpty()) {
                    ViewUtils.showView(authorQuoteImageView!!)
                    Glide.with(context!!)
                        .load(WatermarkHelper.addWatermark(author.image))
                        .apply(RequestOptions.circleCropTransform())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(authorQuoteImageView!!)
                }
            }
        }
    }

    private fun onAuthorImageClick(author: Author, view: View) {
        openAuthor(author.id)
    }

    /**
     * Only a SUCCESS result replaces the items, so any other status leaves the list as it was.
     */
    private fun onQuotesLoaded(quotes: Resource<List<ListItem>>?) {
        if (quotes != null && quotes.status == Resource.Status.SUCCESS) {
            quotesAdapter?.items = quotes.data
            quotesAdapter?.notifyDataSetChanged()
        }
    }

    private fun share(quote: Quote) {
        // The quote's lastSeen value is passed as a string together with the body and the author
        // name.
        IntentHelper.share(context!!, quote.body, quote.authorName, quote.lastSeen.toString())
    }

    private fun reportMistake(quote: Quote) {
        IntentHelper.reportMistake(context!!, quote.body, quote.authorName, quote.lastSeen.toString())
    }

    /**
     * The ids for the details screen come from the related list. Only items whose data is
     * QuoteViewData are kept, their lastSeen is taken and nulls are dropped. For example, a header
     * plus quotes with lastSeen 5, null and 7 gives [5, 7], and the tapped quote's lastSeen is
     * passed as the start.
     */
    private fun openQuoteDetails(quote: Quote) {
        if (quotesAdapter?.items != null) {
            val quotes = quotesAdapter!!.items!!.map { it.data }.filterIsInstance<QuoteViewData>().map { it.quote }
                .mapNotNull { it.lastSeen }
            val intent = QuoteDetailsActivity.createIntent(context!!, quotes.toLongArray(), quote.lastSeen)
            startActivity(intent)
        }

    }

    private var disposable: Disposable? = null

    /**
     * invalidateOptionsMenu leads to onPrepareOptionsMenu, which reads the flag set here.
     */
    private fun setFavorite(favorite: Boolean) {
        isFavorite = favorite
        activity?.invalidateOptionsMenu()
    }

    /**
     * A null resource, null data or null quote is ignored. Otherwise the author id is passed to
     * viewModel.fetchQuote, the quote is stored, and the header views and favorite state are
     * filled from it.
     */
    private fun onQuoteLoaded(quoteResource: Resource<QuoteWithMarkRead>?) {
        if (quoteResource != null) {
            val quoteResult = quoteResource.data
            if (quoteResult != null) {
                val quote = quoteResult.quote
                if (quote != null) {
                    viewModel.fetchQuote(quote.authorId)
                    this.quote = quote
                    // view!! requires the fragment's view to exist when the result is delivered.
                    view!!.findViewById<TextView>(ViewIds.authorQuoteTextView).text = quote.body
                    view!!.findViewById<TextView>(ViewIds.authorNameTextView).text = quote.authorName

                    if (quote.authorImage.isNotEmpty()) {
                        ViewUtils.showView(authorQuoteImageView!!)
                    }
                    setFavorite(quote.isFavorite)
                    // userVisibleHint is true when this page is already the visible one, so the
                    // quote is marked read as soon as it arrives.
                    if (userVisibleHint) {
                        viewModel.markQuoteAsRead(quote)
                    }
                    view!!.findViewById<TextView>(ViewIds.authorNameTextView)
                        .setOnClickListener { onQuoteAuthorClick(quote, it) }
                    // The left and right tap zones are made visible and wired to the activity's
                    // previous and next quote only when hasTapzones is true; otherwise their
                    // visibility is left unchanged.
                    if (quoteResource.data!!.hasTapzones) {
                        view!!.findViewById<View>(ViewIds.tapzoneLeftView).let {
                            it.visibility = View.VISIBLE
                            it.setOnClickListener({ goPrevious(it) })
                        }
                        view!!.findViewById<View>(ViewIds.tapzoneRightView).let {
                            it.visibility = View.VISIBLE
                            it.setOnClickListener({ goNext(it) })
                        }
                    }
                }
            }
        }
    }

    private fun onQuoteAuthorClick(quote: Quote, v: View) {
        openAuthor(quote.authorId)
    }

    /**
     * The host must be a QuoteDetailsActivity, which handles moving between quotes.
     */
    private fun goPrevious(view: View?) {
        (activity as QuoteDetailsActivity).showPreviousQuote()
    }

    private fun goNext(view: View?) {
        (activity as QuoteDetailsActivity).showNextQuote()

    }

    /**
     * The quote's lastSeen value goes under quote_id, together with its author id. Both must be
     * non-null or !! throws, and the action string is sent both inside the extras and as the
     * update action.
     */
    private fun shareToAppWidget(quote: Quote) {
        val extras = Bundle()
        extras.putLong("quote_id", quote.lastSeen!!)
        extras.putLong("author_id", quote.authorId!!)
        val action = "com.beltenex.quotes.appwidget.BQBaseAppWidgetProvider.ACTION_SHOW_IN_APPWIDGET"
        extras.putString("action", action)
        AppWidgetCompatHandler.updateAppWidget(context!!, extras, action, null)
    }

    companion object {
        private const val KEY_POSITION = "key_position"
        /**
         * Public, unlike KEY_POSITION, so code outside the fragment can use the same key.
         */
        const val KEY_QUOTE_ID = "key_quote_id"
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment QuoteDetailsFragment.
         */
        fun newInstance(quoteId: Long, position: Int): QuoteDetailsFragment {
            // The quote id and position set here are read in onCreate and onResume.
            val args = Bundle()
            args.putLong(KEY_QUOTE_ID, quoteId)
            args.putInt(KEY_POSITION, position)
            val fragment = QuoteDetailsFragment()
            fragment.arguments = args
            return fragment
        }

        // Entry points of the listener and observer classes beside this fragment.
        @JvmStatic fun bridgeAppBarPosition(fragment: QuoteDetailsFragment, position: Int) = fragment.expandAppBarAt(position)
        @JvmStatic fun bridgeAppBarOffset(fragment: QuoteDetailsFragment, layout: AppBarLayout?, offset: Int) = fragment.onAppBarOffsetChanged(layout, offset)
        @JvmStatic fun bridgeToggleAuthorQuote(fragment: QuoteDetailsFragment, view: View) = fragment.toggleAuthorQuote(view)
        @JvmStatic fun bridgePreviousClick(fragment: QuoteDetailsFragment, view: View?) = fragment.goPrevious(view)
        @JvmStatic fun bridgeNextClick(fragment: QuoteDetailsFragment, view: View?) = fragment.goNext(view)
        @JvmStatic fun bridgeQuotesLoaded(fragment: QuoteDetailsFragment, quotes: Resource<List<ListItem>>?) = fragment.onQuotesLoaded(quotes)
        @JvmStatic fun bridgeQuoteResult(fragment: QuoteDetailsFragment, quote: Resource<QuoteWithMarkRead>?) = fragment.onQuoteLoaded(quote)
        @JvmStatic fun bridgeAuthorResult(fragment: QuoteDetailsFragment, author: Resource<Author>?) = fragment.showAuthorImage(author)
        @JvmStatic fun bridgeAuthorImageClick(fragment: QuoteDetailsFragment, author: Author, view: View) = fragment.onAuthorImageClick(author, view)
        @JvmStatic fun bridgeQuoteAuthorClick(fragment: QuoteDetailsFragment, quote: Quote, view: View) = fragment.onQuoteAuthorClick(quote, view)
    }
}
