/*
 * Shows one author's profile and list of quotes for an id passed in the fragment arguments.
 * newInstance stores the id, onCreateView inflates the layout, onViewCreated sets up the list and
 * an optional banner, and onActivityCreated builds the adapter, view model and toolbar and
 * subscribes to the quotes and authors LiveData. onResume then asks the view model to load data
 * for that id. Quote updates drive a feedback view and the adapter, while author updates fill the
 * header (dates, years, image, biography) and store the author used by the Wikipedia menu item.
 * Tapping the collapsed biography expands it.
 */
package app.author

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.Clearable
import app.feedback.FeedbackType
import app.quotes.dao.Author
import app.quotes.dao.Quote
import app.quotes.home.ListItem
import app.quotes.home.QuoteViewData
import app.quotes.home.QuotesAdapter
import app.quotes2.Resource
import app.quotes2.ViewIds
import app.quotes2.resolveThemeAttribute
import app.quotes2.setHtmlText
import app.quotes2.setupRecyclerLayout
import app.referral.AdLevel
import app.referral.AdManager
import app.referral.TimeHelper
import app.referral.WatermarkHelper
import app.referral.WikipediaHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.beltenex.quotes.ui.details.QuoteDetailsActivity
import com.beltenex.quotes.ui.view.FeedbackView
import io.github.inflationx.calligraphy3.TypefaceUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import beltenex.quotes.R
import uk.co.deanwild.flowtextview.FlowTextView

class AuthorFragment : Fragment(), Clearable {
    companion object {
        /**
         * Packs the id into the arguments under "key_content_id", which onActivityCreated and
         * onResume read back with -1 as the default.
         */
        fun newInstance(id: Long): AuthorFragment {
            val fragment = AuthorFragment()

            val bundle = Bundle()
            bundle.putLong("key_content_id", id)
            fragment.arguments = bundle

            return fragment
        }
    }

    private lateinit var viewModel: SearchViewModel2
    /**
     * Set by bindAuthor whenever author data arrives; read by the Wikipedia menu action, which
     * checks isInitialized first.
     */
    lateinit var author: Author

    /**
     * Both must be assigned before the view is created: adManager is used in onViewCreated and
     * viewModelFactory in onActivityCreated.
     */
    lateinit var adManager: AdManager
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Stays null when the arguments carry no valid id, in which case the safe calls below do
     * nothing.
     */
    private var quotesAdapter: QuotesAdapter? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Missing arguments or the default -1 skip all setup below: no adapter, view model,
        // observers or toolbar.
        val id = arguments?.getLong("key_content_id", -1)

        if (id != null && id != -1L) {

            quotesAdapter = QuotesAdapter(context!!).apply {
                setOnQuoteDetailsRequested(::onQuoteDetailsRequested)
                setOnQuoteFavoriteToggled(::onQuoteFavoriteToggled)
            }

            requireView().findViewById<RecyclerView>(ViewIds.quotesRecyclerView).adapter =
                quotesAdapter

            // The provider scopes the instance to this fragment, so the same view model is
            // returned when the view is recreated while the fragment lives.
            viewModel =
                ViewModelProviders.of(this, viewModelFactory)[SearchViewModel2::class.java]
            // Both observers are bound to this fragment's view lifecycle, so updates stop once the
            // view is destroyed.
            viewModel.quotes.observe(viewLifecycleOwner, Observer(::handleQuotesState))
            viewModel.authors.observe(viewLifecycleOwner, Observer(::bindAuthor))

            requireView().findViewById<ConstraintLayout>(ViewIds.authorBioViewGroup)
                .setOnClickListener { resetAuthorBio() }

            // The host must be an AppCompatActivity or this cast throws; a layout without the
            // toolbar id passes null to setSupportActionBar.
            val appCompatActivity = (activity as AppCompatActivity)
            val toolbar: Toolbar? = requireView().findViewById(ViewIds.toolbar)
            appCompatActivity.setSupportActionBar(toolbar)
            appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            appCompatActivity.supportActionBar?.setDisplayShowHomeEnabled(true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_author_quotes, menu)

        // get links icon drawable and set the theme-related color to tint the icon
        val linksIcon = ContextCompat.getDrawable(requireContext(), R.drawable.v4_ic_open_in_browser)!!
        DrawableCompat.setTint(
            linksIcon,
            requireContext().resolveThemeAttribute(R.attr.colorToolbarItem)
        )

        // get the toolbar item with links and set the new icon
        val linksMenuItem = menu.findItem(R.id.show_wikipedia_page)
        // The safe call covers a menu resource that lacks this item.
        linksMenuItem?.icon = linksIcon
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)

        return inflater.inflate(R.layout.v4_fragment_author_quotes, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.show_wikipedia_page -> {
                // Does nothing until bindAuthor has assigned author.
                if (::author.isInitialized) WikipediaHelper.openUrl(requireContext(), author.url)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every resume, not just the first. It relies on viewModel having been assigned
        // in onActivityCreated, which runs earlier in the lifecycle; the !! throws if the fragment
        // has no arguments.
        val id = arguments?.getLong("key_content_id", -1)

        viewModel.loadCategory(id!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // list of the author's quotes
        with(view.findViewById<RecyclerView>(ViewIds.quotesRecyclerView)) {
            // A fixed size lets the list skip re-measuring itself when item contents change.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this.context)
        }

        // When no banner is returned, the holder is not touched and no ad view is added.
        val adView = adManager.createBannerView(context!!, AdLevel.LEVEL_2)
        if (adView != null) {
            view.findViewById<LinearLayout>(ViewIds.adViewHolder).apply {
                visibility = View.VISIBLE
                addView(adView)
                setupRecyclerLayout(this, view.findViewById<RecyclerView>(ViewIds.quotesRecyclerView))
            }
        }
    }

    private fun onQuoteDetailsRequested(quote: Quote) {
        // Collects the ids of all quote rows in list order, skipping items whose data is not
        // QuoteViewData, so the details screen gets the whole list plus the tapped id; returns
        // without navigating if the adapter is null.
        val ids = quotesAdapter?.items?.mapNotNull {
            (it.data as? QuoteViewData)?.quote?.id
        } ?: return

        val id = quote.id
        val intent = QuoteDetailsActivity.createIntent(
            requireContext(),
            ids.toList(),
            id
        )
        startActivity(intent)
    }

    private fun onQuoteFavoriteToggled(quote: Quote) {
        // Persists the change through the view model, then redraws every row so the favorite state
        // on screen is refreshed.
        viewModel.saveQuote(quote)
        quotesAdapter?.notifyDataSetChanged()
    }

    private fun handleQuotesState(resource: Resource<List<ListItem>?>?) {

        // A null resource is ignored. Loading and error reuse the same feedback view and only
        // change its type; success hides it and replaces the adapter's items with resource.data.
        if (resource != null) {
            when (resource.status) {
                Resource.Status.LOADING -> {
                    requireView().findViewById<FeedbackView>(ViewIds.feedbackView).apply {
                        visibility = View.VISIBLE
                        setType(FeedbackType.LOADING)
                    }
                }
                Resource.Status.ERROR -> {
                    requireView().findViewById<FeedbackView>(ViewIds.feedbackView).apply {
                        visibility = View.VISIBLE
                        setType(FeedbackType.ERROR)
                    }
                }
                Resource.Status.SUCCESS -> {
                    requireView().findViewById<FeedbackView>(ViewIds.feedbackView).visibility = View.GONE

                    quotesAdapter?.setItems(resource.data)
                    quotesAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private fun bindAuthor(resource: Resource<Author?>?) {

        // Does nothing when the resource or its data is null, so the previous header stays in
        // place.
        resource?.let {

            it.data?.let {
                author = it

                // set toolbar's title
                (activity as AppCompatActivity).supportActionBar?.title = it.name

                // author's birth date
                var bornDate: Date? = null
                // The string is parsed with parseDate; if parsing fails, the raw text is shown
                // instead. For example, "March 14, 1879" is displayed as "Mar 14, 1879", while an
                // unparseable value appears verbatim.
                if (it.born.isNotEmpty()) {
                    requireView().findViewById<ImageView>(ViewIds.authorBornImageView).visibility =
                            View.VISIBLE

                    bornDate = parseDate(it.born)
                    if (bornDate != null) {
                        requireView().findViewById<TextView>(ViewIds.authorBornTextView).text =
                                formatDate(bornDate)
                    } else {
                        requireView().findViewById<TextView>(ViewIds.authorBornTextView).text = it.born
                    }
                } else {
                    requireView().findViewById<ImageView>(ViewIds.authorBornImageView).visibility =
                            View.GONE
                }

                // author's death date
                var diedDate: Date? = null
                if (it.died.isNotEmpty()) {
                    // The separator after the birth date appears only when a death date exists.
                    requireView().findViewById<View>(ViewIds.authorAfterBornSeparatorView).visibility =
                            View.VISIBLE

                    requireView().findViewById<ImageView>(ViewIds.authorDiedImageView).visibility =
                            View.VISIBLE
                    diedDate = parseDate(it.died)
                    if (diedDate != null) {
                        requireView().findViewById<TextView>(ViewIds.authorDiedTextView).text =
                                formatDate(diedDate)
                    } else {
                        requireView().findViewById<TextView>(ViewIds.authorDiedTextView).text = it.died
                    }
                } else {
                    requireView().findViewById<ImageView>(ViewIds.authorDiedImageView).visibility =
                            View.GONE
                }

                // display years
                if (bornDate != null && diedDate != null) {
                    // Reached only when both dates parsed, so raw unparsed strings never produce a
                    // span; the separator before the years is shown in this case too.
                    requireView().findViewById<View>(ViewIds.authorAfterDiedSeparatorView).visibility =
                            View.VISIBLE
                    val years = TimeHelper.yearsBetween(bornDate, diedDate)
                    requireView().findViewById<TextView>(ViewIds.authorYearsTextView).text = years.toString()
                }

                // author's image
                if (it.image.isEmpty()) {
                    // An empty image key hides the view instead of starting a load.
                    requireView().findViewById<ImageView>(ViewIds.authorImageView).visibility = View.GONE
                } else {
                    // The image key is turned into a URL by WatermarkHelper and loaded into a
                    // circular crop with a cross-fade.
                    Glide.with(context!!)
                        .load(WatermarkHelper.getImageUrl(it.image))
                        .apply(RequestOptions.circleCropTransform())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(requireView().findViewById<ImageView>(ViewIds.authorImageView))
                }

                // author's biography
                setHtmlText(requireView().findViewById<FlowTextView>(ViewIds.authorBioTextView), it.bio)
                // Text is set first, then size, color and typeface are applied to the same
                // FlowTextView; the size is a dimension in pixels and the color is the theme
                // attribute also used for toolbar items.
                requireView().findViewById<FlowTextView>(ViewIds.authorBioTextView).apply {
                    this.setTextSize(
                        resources
                            .getDimension(R.dimen.author_bio_text_size)
                    )
                    this.setTextColor(
                        context!!
                            .resolveThemeAttribute(R.attr.colorToolbarItem)
                    )
                    this.setTypeface(
                        TypefaceUtils.load(
                            context!!.assets,
                            "fonts/Raleway-Light.ttf"
                        )
                    )
                }
            }
        }
    }

    private fun parseDate(date: String): Date? {
        return try {
            // The pattern expects a full English month name, day and four-digit year, such as
            // "March 14, 1879"; any parse failure is caught and turned into null so the caller
            // falls back to the raw text.
            SimpleDateFormat("MMMMM dd, yyyy", Locale.ENGLISH).parse(date)
        } catch (e: Exception) {
            null
        }
    }

    private fun formatDate(date: Date): String {
        // Shortens the month and drops any leading zero of the day: 4 March 1879 becomes "Mar 4,
        // 1879".
        return SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH).format(date)
    }

    private fun resetAuthorBio() {
        // Expands the biography in place: it hides the shadow overlay, lets the text take its full
        // height, restores the bottom padding and marks the group not clickable once expanded.
        requireView().findViewById<LinearLayout>(ViewIds.authorBioShadowView).visibility = View.GONE

        // let the biography take its full height
        val bioTextView = requireView().findViewById<FlowTextView>(ViewIds.authorBioTextView)
        val bioTextViewLayoutParams = bioTextView.layoutParams
        bioTextViewLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        bioTextView.layoutParams = bioTextViewLayoutParams

        // restore a bottom padding
        val bioViewGroup = requireView().findViewById<ConstraintLayout>(ViewIds.authorBioViewGroup)
        bioViewGroup.setPadding(bioViewGroup.paddingLeft, bioViewGroup.paddingTop,
                bioViewGroup.paddingRight,
                resources.getDimensionPixelSize(R.dimen.view_margin_vertical))
        bioViewGroup.isClickable = false
    }
}
