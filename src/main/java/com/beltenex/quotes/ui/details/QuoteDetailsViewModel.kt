/*
 * Fetches quote data from the app and user repositories and publishes each result as a Resource in
 * one of four LiveData fields. Every request writes a loading state first, then success or error
 * from the matching lambda. loadQuoteDetails chains into loadRelatedQuotes once the quote arrives,
 * and loadMyQuote chains into loadTags. Both paths therefore share tagsLiveData, which holds
 * whichever list was written last.
 */
package com.beltenex.quotes.ui.details

import android.arch.lifecycle.MutableLiveData

import com.beltenex.quotes.Resource
import com.beltenex.quotes.ResourceProvider
import com.beltenex.quotes.QuoteSource
import com.beltenex.quotes.repository.AppDataRepository
import com.beltenex.quotes.repository.UserDataRepository
import com.beltenex.quotes.repository.local.Author
import com.beltenex.quotes.repository.local.Quote
import com.beltenex.quotes.repository.local.preferences.LocalPreference
import com.beltenex.quotes.ui.BaseQuotesViewModel
import com.beltenex.quotes.ui.ItemType
import com.beltenex.quotes.ui.ListItem
import com.beltenex.quotes.ui.QuoteItem
import com.beltenex.quotes.ui.collection.cyrifen.MyQuote
import com.beltenex.quotes.ui.details.results.MyQuoteDetailsState
import com.beltenex.quotes.ui.details.results.QuoteDetailsState
import com.beltenex.quotes.ui.profile.ProfileFragment

import beltenex.quotes.R

class QuoteDetailsViewModel(
    appDataRepository: AppDataRepository,
    userDataRepository: UserDataRepository,
    private val resourceProvider: ResourceProvider,
    private val localPreference: LocalPreference
) : BaseQuotesViewModel(appDataRepository, userDataRepository, localPreference) {

    val detailsLiveData = MutableLiveData<Resource<QuoteDetailsState>>()

    /**
     * Observed by MyQuoteDetailsFragment and written only by loadMyQuote.
     */
    val myQuoteLiveData = MutableLiveData<Resource<MyQuoteDetailsState>>()

    val quoteLiveData = MutableLiveData<Resource<Author>>()

    val tagsLiveData = MutableLiveData<Resource<List<ListItem>>>()

    fun loadQuoteDetails(id: Long) {
        // The flag is read once per call, before the request, so a preference change during
        // loading is not reflected in the published state.
        val isSignedIn = localPreference.getBoolean(ProfileFragment.THEME_KEY)
        disposables.a(
            appDataRepository.getQuote(id)
                .b(c.d.g.a_2.a())
                .a(c.d.a.b.a_2.a())
                .a { detailsLiveData.value = Resource.loading() }
                .a({
                    detailsLiveData.value = Resource.success(QuoteDetailsState(it, isSignedIn))
                    // Related quotes are requested only after a successful details load, since
                    // their query needs the quote's category.
                    loadRelatedQuotes(it)
                }, { detailsLiveData.value = Resource.error(it) })
        )
    }

    /**
     * Despite its name, this fetches an Author by id and publishes it through quoteLiveData.
     */
    fun loadQuote(id: Long) {
        disposables.a(
            appDataRepository.getAuthor(id)
                .b(c.d.g.a_2.a())
                .a(c.d.a.b.a_2.a())
                .a { quoteLiveData.value = Resource.loading() }
                .a({
                    quoteLiveData.value = Resource.success(it)
                }, { quoteLiveData.value = Resource.error(it) })
        )
    }

    private fun loadRelatedQuotes(result: Quote) {
        val showAuthor = isProfileSettingEnabled()
        disposables.a(
            appDataRepository.getRelatedQuotes(result.category)
                .b(c.d.g.a_2.a())
                .a(c.d.a.b.a_2.a())
                .a { tagsLiveData.value = Resource.loading() }
                .a({
                    // The order is tags row, header, then related quotes; tags "love,life" with
                    // three related quotes gives five items, the first holding ["love", "life"].
                    val relatedQuotes = mutableListOf<ListItem>()

                    // The tags row splits result.tags on commas without trimming, so "love, life"
                    // yields "love" and " life".
                    relatedQuotes.add(
                        ListItem(
                            ItemType.QUOTE_TAGS,
                            result.tags.split(",")
                        )
                    )
                    relatedQuotes.add(
                        ListItem(
                            ItemType.SIMPLE_HEADER,
                            resourceProvider.getString(R.string.quote_details_related_header)
                        )
                    )
                    relatedQuotes.addAll(it.map { m ->
                        ListItem(
                            ItemType.QUOTE,
                            QuoteItem(m, QuoteSource.RELATED, showAuthor)
                        )
                    })

                    tagsLiveData.value = Resource.success(relatedQuotes)
                }, { tagsLiveData.value = Resource.error(it) })
        )
    }

    fun loadMyQuote(quoteId: String) {
        val isSignedIn = localPreference.getBoolean(ProfileFragment.THEME_KEY)
        disposables.a(
            userDataRepository.getMyQuote(quoteId)
                .b(c.d.g.a_2.a())
                .a(c.d.a.b.a_2.a())
                .a { myQuoteLiveData.value = Resource.loading() }
                .a({ quote ->
                    val tags = quote!!.tags?.split(" ")?.filter { it.isNotEmpty() }
                    // The display tags were split on spaces with empty pieces dropped, so "love
                    // life" becomes ["love", "life"].
                    myQuoteLiveData.value = Resource.success(
                        MyQuoteDetailsState(
                            quote,
                            tags,
                            isSignedIn
                        )
                    )
                    // loadTags splits the same string on commas instead. So "love, life" shows
                    // here as ["love,", "life"] but reaches tagsLiveData as ["love", " life"].
                    loadTags(quote)
                }, { myQuoteLiveData.value = Resource.error(it) })
        )
    }

    private fun loadTags(quote: MyQuote) {
        val tags = quote.tags?.split(",")?.filter { it.trim().isNotEmpty() }
        // When no tag has non-blank text, tagsLiveData is left unchanged and keeps any earlier
        // list.
        if (!tags.isNullOrEmpty()) {
            val categories = mutableListOf<ListItem>()
            categories.add(
                ListItem(
                    ItemType.QUOTE_TAGS,
                    tags
                )
            )
            // Unlike loadRelatedQuotes, this list holds only the tags row, with no header or
            // related quotes.
            tagsLiveData.value = Resource.success(categories)
        }
    }
}
