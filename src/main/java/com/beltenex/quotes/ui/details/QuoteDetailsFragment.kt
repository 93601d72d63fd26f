/*
 * Shows one quote inside a paged details screen: the quote text, the author's name and avatar, a
 * list of related items, and a favourite toggle in the options menu. The quote id and page
 * position come from the arguments set by newInstance. onActivityCreated connects the view model's
 * three LiveData streams to bindDetails, bindAuthor and bindQuoteListState, and onResume asks for
 * the details to load. bindDetails then requests data by the quote's authorId, and bindAuthor
 * draws the avatar. The host activity must be a QuoteDetailsActivity, whose page-loaded stream and
 * previous and next navigation the fragment uses.
 */
package com.beltenex.quotes.ui.details

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.AppBarLayout
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.beltenex.quotes.Resource
import com.beltenex.quotes.QuoteSource
import com.beltenex.quotes.ViewIds
import com.beltenex.quotes.appwidget.AppWidgetHelper
import com.beltenex.quotes.di.Injectable
import com.beltenex.quotes.repository.local.Author
import com.beltenex.quotes.repository.local.Quote
import com.beltenex.quotes.ui.ListItem
import com.beltenex.quotes.ui.QuoteItem
import com.beltenex.quotes.ui.QuotesActivity
import com.beltenex.quotes.ui.QuotesAdapter
import com.beltenex.quotes.ui.ViewUtils
import com.beltenex.quotes.ui.details.results.QuoteDetailsState
import com.beltenex.quotes.utils.QuoteCarouselHelper
import com.beltenex.quotes.utils.QuoteShareHelper
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import beltenex.quotes.R

class QuoteDetailsFragment : Fragment(), Injectable {

    /**
     * Must be set before onActivityCreated, because that method builds the view model from this
     * factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set only when the arguments hold a quote id other than -1; onResume and the click handlers
     * reach it later.
     */
    private lateinit var viewModel: QuoteDetailsViewModel

    private var userVisible = false
    /**
     * Most recent quote from bindDetails, and the target of the menu actions; it is null until the
     * first successful details load.
     */
    private var currentQuote: Quote? = null
    private var adapter: QuotesAdapter? = null
    /**
     * Drives the favourite icon in onPrepareOptionsMenu and changes only through setFavorite, so
     * the menu is rebuilt whenever it changes.
     */
    private var favorite = false
    private var toolbar: Toolbar? = null
    /**
     * Index of this fragment's page in the pager, compared with the pages the activity reports as
     * loaded.
     */
    private var position = 0
    private var pageLoadSubscription: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.v4_fragment_quote_details, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The non-null assertion requires the fragment to be made through newInstance; position
        // falls back to 0 if the key is missing.
        position = arguments!!.getInt("key_position", 0)
        val quoteId = arguments?.getLong("key_quote_id", -1L)
        if (quoteId != null && quoteId != -1L) {
            // Observers are bound to this fragment's lifecycle, so each binder runs only while the
            // fragment is started and stops after it is destroyed.
            viewModel = ViewModelProviders.of(this, viewModelFactory)[QuoteDetailsViewModel::class.java]
            viewModel.getDetailsLiveData().observe(this, Observer { bindDetails(it) })
            viewModel.getQuoteLiveData().observe(this, Observer { bindAuthor(it) })
            viewModel.getTagsLiveData().observe(this, Observer { bindQuoteListState(it) })
            setHasOptionsMenu(true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the subscription made in onResume, so a paused fragment does not react to
        // page changes.
        pageLoadSubscription?.dispose()
    }

    // Expands the app bar again once this fragment's page is shown
    private fun onPageLoaded(page: Int) {
        // Several fragments share the activity's stream, so only the fragment whose position
        // matches the loaded page resets its app bar. For example, with page 2 loaded, only the
        // fragment created with position 2 expands it.
        if (position == page) {
            view!!.findViewById<AppBarLayout>(ViewIds.Id.appBarLayout).setExpanded(true, false)
        }
    }

    override fun onResume() {
        super.onResume()
        val details = activity as QuoteDetailsActivity
        // A new subscription is made on every resume and disposed in onPause. The cast fails if
        // the host is any activity other than QuoteDetailsActivity.
        pageLoadSubscription = details.pageLoadedSubject().subscribe(this::onPageLoaded)

        val id = arguments?.getLong("key_quote_id", -1L)
        id?.let {
            // Loading is asked for on every resume, so returning to the page refreshes the
            // details, author and list through the observers.
            viewModel.loadQuoteDetails(it)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar belongs to the activity's layout and may be absent, which is why every alpha
        // check below uses a safe call.
        toolbar = activity?.findViewById(R.id.toolbar)
        // The adapter's callbacks send carousel taps, favourite toggles, long presses and category
        // taps to the navigation and favourite helpers in this fragment.
        adapter = QuotesAdapter(context!!).apply {
            setOnQuoteCarouselRequestedListener {
                openQuoteList(it)
            }

            setOnQuoteFavoriteChangedListener {
                favoriteQuote(it)
            }

            setOnQuoteLongClickListener {
                openAuthorFromQuote(it)
            }

            setOnCategoryClickListener {
                startCategoryActivity(it)
            }
        }
        view.findViewById<RecyclerView>(ViewIds.Id.quotesRecyclerView).apply {
            adapter = this@QuoteDetailsFragment.adapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
        }
        view.findViewById<AppBarLayout>(ViewIds.Id.appBarLayout).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // An offset of 0 means the bar is fully expanded, and a negative offset means it is
            // scrolled up. The alpha checks make each handler fire only when the toolbar is fully
            // transparent or fully opaque, and any other state falls through to the empty branch.
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) = if (verticalOffset == 0 && toolbar?.alpha == 0f) {
                onAppBarShown()
            } else if (verticalOffset < 0 && toolbar?.alpha == 1f) {
                onAppBarHidden()
            } else {
                // Do nothing
            }
        })
        view.findViewById<ConstraintLayout>(ViewIds.Id.authorQuoteViewGroup).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Tapping the quote area switches by the current toolbar alpha: 0f is treated as
                // shown and 1f as hidden, and any alpha in between is ignored.
                if (toolbar?.alpha == 0f) {
                    onAppBarShown()
                } else if (toolbar?.alpha == 1f) {
                    onAppBarHidden()
                } else {
                    // Do nothing
                }
            }
        })
    }

    private fun onAppBarShown() {
    }

    private fun onAppBarHidden() {
    }

    private fun openAuthorFromQuote(clickedQuote: Quote) {
        startAuthorActivity(clickedQuote.authorId)
    }

    private fun openQuoteList(clickedQuote: Quote) {
        adapter?.getItems()?.let { items ->
            val carouselQuotes = items.mapNotNull { (it.data as? QuoteItem)?.quote?.id }
            startActivity(QuoteDetailsActivity.newIntent(context!!, carouselQuotes.toLongArray(), clickedQuote.id))
        }
    }

    private fun startCategoryActivity(category: String) {
        startActivity(QuotesActivity.newIntent(context!!, QuoteSource.CATEGORY, category = category))
    }

    internal fun startAuthorActivity(authorId: Long) {
        startActivity(QuotesActivity.newIntent(context!!, QuoteSource.AUTHOR, authorId))
    }

    private fun favoriteQuote(quote: Quote) {
        viewModel.addToFavourites(quote)
        // Every row is redrawn because the adapter has no position for the changed quote.
        adapter?.notifyDataSetChanged()
    }

    private fun bindQuoteListState(state: Resource<List<ListItem>>?) {
        // Loading and error states leave the list that was last shown in place.
        if (state?.status == Resource.Status.SUCCESS) {
            adapter?.setItems(state.data)
            adapter?.notifyDataSetChanged()
        }
    }

    private fun bindAuthor(author: Resource<Author>?) {
        // Null resources and resources without data are ignored.
        author?.data?.let { authorLocal ->
            view!!.findViewById<ImageView>(ViewIds.Id.authorQuoteImageView).setOnClickListener(AuthorImageClickListener(authorLocal, this))
            // An empty image name leaves the avatar view in its current visibility and loads
            // nothing. Otherwise Glide crops the image to a circle and fades it in.
            if (authorLocal.image.isNotEmpty()) {
                ViewUtils.show(view!!.findViewById<View>(ViewIds.Id.authorQuoteImageView))
                Glide.with(context!!).load(QuoteCarouselHelper.avatarUrl(authorLocal.image)).apply(RequestOptions.circleCropTransform())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(view!!.findViewById<ImageView>(ViewIds.Id.authorQuoteImageView))
            }
        }
    }

    private fun bindDetails(details: Resource<QuoteDetailsState>?) {
        details?.let { result ->
            result.data?.quote?.apply {
                // Sends a request with the authorId to the view model, whose getQuoteLiveData
                // result is drawn by bindAuthor.
                viewModel.loadQuote(authorId)
                currentQuote = this
                view!!.findViewById<TextView>(ViewIds.Id.authorQuoteTextView).text = text
                view!!.findViewById<TextView>(ViewIds.Id.authorNameTextView).text = authorName
                if (authorImage.isNotEmpty()) {
                    ViewUtils.show(view!!.findViewById<View>(ViewIds.Id.authorQuoteImageView))
                }
                setFavorite(favorite)
                if (userVisibleHint) {
                    viewModel.removeFromFavourites(this)
                }
                view!!.findViewById<TextView>(ViewIds.Id.authorNameTextView).setOnClickListener(AuthorNameClickListener(this, this@QuoteDetailsFragment, result))
                // The assertion holds here because this block runs only when data and its quote
                // are non-null. The tap zones are shown only when the state requests them, and
                // they delegate paging to the host activity.
                if (result.data!!.showTapZones) {
                    view!!.findViewById<View>(ViewIds.Id.tapzoneLeftView).apply {
                        this.visibility = View.VISIBLE
                        this.setOnClickListener { (activity as QuoteDetailsActivity).showPreviousQuote() }
                    }

                    view!!.findViewById<View>(ViewIds.Id.tapzoneRightView).apply {
                        this.visibility = View.VISIBLE
                        this.setOnClickListener { (activity as QuoteDetailsActivity).showNextQuote() }
                    }
                }
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        currentQuote?.run {
            if (isVisibleToUser) {
                viewModel.removeFromFavourites(this)
            }
        }
        userVisible = isVisibleToUser
    }

    private fun setFavorite(isFavorite: Boolean) {
        // invalidateOptionsMenu makes the framework call onPrepareOptionsMenu again, so the icon,
        // tint and title follow this flag.
        favorite = isFavorite
        activity?.invalidateOptionsMenu()
    }

    // Actions menu
    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.menu_quote_details, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?) {
        super.onPrepareOptionsMenu(menu)
        // The favourite item changes icon, tint attribute and title together, so the state shown
        // and the action offered always match.
        menu?.findItem(R.id.quote_details_fav)?.apply {
            if (favorite) {
                setIcon(R.drawable.v4_ic_favorite_on)
                ViewUtils.tintMenuItem(this, context!!, R.attr.colorQuoteDetailsFavIcon)
                setTitle(R.string.quote_details_menu_fav_remove)
            } else {
                setIcon(R.drawable.v4_ic_favorite_off)
                ViewUtils.tintMenuItem(this, context!!, R.attr.colorToolbarItem)
                setTitle(R.string.quote_details_menu_fav_add)
            }
        }
    }

    /**
     * Only Home returns true, after finishing the activity. Every other action returns false even
     * when it has been handled.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean = when (item?.itemId) {
        android.R.id.home -> {
            activity?.finish()
            true
        }
        R.id.quote_details_show_in_appwidget -> {
            currentQuote?.let { showInAppWidget(it) }
            false
        }
        R.id.quote_details_report_mistake -> {
            // Sharing and reporting both pass the text, the author name and the id as a string,
            // and do nothing before a quote has loaded.
            currentQuote?.let { QuoteShareHelper.reportMistake(context!!, it.text, it.authorName, it.id.toString()) }
            false
        }
        R.id.quote_details_share -> {
            currentQuote?.let { QuoteShareHelper.shareQuote(context!!, it.text, it.authorName, it.id.toString()) }
            false
        }
        R.id.quote_details_fav -> {
            currentQuote?.let {
                // Flips the flag on the shared quote object, updates the menu, and then passes the
                // toggled quote to addToFavourites in both directions.
                it.favorite = !it.favorite
                setFavorite(it.favorite)
                viewModel.addToFavourites(it)
            }
            false
        }
        else -> false
    }

    private fun showInAppWidget(quote: Quote) {
        // The bundle carries the quote and author ids with the action name, and sendAction
        // receives the same action string as a separate argument.
        val data = Bundle()
        data.putLong("quote_id", quote.id)
        data.putLong("author_id", quote.authorId)
        data.putString("action", "com.beltenex.quotes.appwidget.BQBaseAppWidgetProvider.ACTION_SHOW_IN_APPWIDGET")
        AppWidgetHelper.sendAction(context!!, data, "com.beltenex.quotes.appwidget.BQBaseAppWidgetProvider.ACTION_SHOW_IN_APPWIDGET", null)
    }

    companion object {
        /**
         * The stored arguments are read again in onActivityCreated and onResume, so newInstance is
         * how each page must be created.
         */
        fun newInstance(quoteId: Long, position: Int): QuoteDetailsFragment = QuoteDetailsFragment().apply {
            val data = Bundle()
            data.putLong("key_quote_id", quoteId)
            data.putInt("key_position", position)
            arguments = data
        }
    }
}
