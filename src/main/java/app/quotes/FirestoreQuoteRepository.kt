/*
 * Stores a signed-in user's quotes and favourite ids in Firestore, and shared photo quotes in the
 * photo-quotes collection, by wrapping each Firestore Task callback in an RxJava Completable or
 * Single. initUserRefs must run first, because it builds the per-user collection and document
 * references that the quote and favourite methods read, and those methods end with an error while
 * the references are null. The quote list and both favourite sets are cached in fields. Quote
 * writes clear the quote cache as soon as they are called, and favourite writes replace their
 * cached set before the remote merge completes. Failed Tasks go through logError before their
 * error reaches the emitter.
 */
package app.quotes

import app.cyrifen.Quote
import app.referral.CrashLogger
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.beltenex.quotes.repository.model.UserData
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Caches are plain fields with no locking, written both by calling code and by the Task listeners
 * that fill them.
 */
class FirestoreQuoteRepository(private val db: FirebaseFirestore) : UserDataStore {
    /**
     * Tag passed to CrashLogger with every logged error, taken from the class name.
     */
    private val LOG_TAG = FirestoreQuoteRepository::class.java.simpleName

    /**
     * getZalveFen searches this list before any network read, and a match there is returned
     * without touching Firestore.
     */
    private val norteVan = ArrayList<ZalveFenDto>()
    /**
     * Cached result of getCyriFen. Null means the next read goes to Firestore, and every quote
     * write sets it back to null.
     */
    private var cyriFen: List<Quote>? = null
    /**
     * Cached numeric ids from the user document's "favourites" field; null until first loaded or
     * set by a write.
     */
    private var favouriteIds: HashSet<Long>? = null
    /**
     * Cached string ids from the user document's "norteVan" field, filled the same way as
     * favouriteIds.
     */
    private var favouriteZalveFenIds: HashSet<String>? = null
    /**
     * Never cleared, so it lasts as long as this repository object.
     */
    private val likedQuoteIds = HashSet<String>()
    /**
     * Set by initUserRefs to users/<uid>/cyrifen; null before that.
     */
    private var cyriFenRef: CollectionReference? = null
    /**
     * Set by initUserRefs to users/<uid>; this document holds both favourite lists.
     */
    private var userRef: DocumentReference? = null

    /**
     * Writes each quote as a new document with a generated id in one batch, so either all are
     * stored or none are; the ids inside data are not used.
     */
    override fun saveAll(data: List<Quote>): Completable {
        // The cache is cleared when the method is called, not on subscribe, so the next
        // getCyriFen refetches even if this write is never subscribed.
        cyriFen = null
        // The reference check runs inside create, so a missing user reference becomes an onError
        // for the subscriber rather than an exception when saveAll is called.
        return Completable.create { emitter ->
            val cyriFenRef = cyriFenRef ?: throw RuntimeException("User id is null")
            // Example: three quotes give three set operations and one commit, and the Completable
            // completes once when that commit succeeds.
            val batch = db.batch()
            for (quote in data) {
                batch.set(cyriFenRef.document(), quoteToMap(quote))
            }

            batch.commit()
                    .addOnCompleteListener {
                        when {
                            it.isSuccessful -> {
                                emitter.onComplete()
                            }
                            else -> {
                                // A failed Task may carry no exception, so the fallback
                                // RuntimeException keeps the emitter from receiving null.
                                val exception = it.exception ?: RuntimeException("Error saving a documents")
                                logError("addCyriFen", exception, it)
                                emitter.onError(exception)
                            }
                        }
                    }
        }
    }

    /**
     * Reads the current favourite set from the cache or the server, toggles one id, stores the
     * result locally and merges the full list back.
     */
    override fun setFavouriteById(id: Long, favourite: Boolean): Completable = Completable.create { emitter ->
        val userRef = userRef ?: throw RuntimeException("User id is null")
        // Loading through getFavouriteIds means a first call fetches the server list before
        // toggling, so existing favourites are not replaced by a one-item list.
        getFavouriteIds()
                .subscribe({ res ->
                    val set = res.toMutableSet()
                    // Adding an id already present, or removing one that is absent, leaves the set
                    // unchanged, but the write below still runs.
                    if (favourite) set.add(id) else set.remove(id)
                    // Updated before the merge, so later getFavouriteIds calls see the change
                    // while the write is still pending.
                    this.favouriteIds = HashSet(set)

                    // Merge replaces only the "favourites" field and keeps the other fields of the
                    // user document, such as "norteVan".
                    userRef.set(mapOf("favourites" to set.toList()), SetOptions.merge())
                            .addOnCompleteListener {
                                when {
                                    it.isSuccessful -> emitter.onComplete()
                                    else -> {
                                        val exp = it.exception ?: RuntimeException("Error saving favourites")
                                        logError("setFavourite", exp, it)
                                        emitter.onError(exp)
                                    }
                                }
                            }
                }, { err ->
                    val error = err ?: RuntimeException("Error getting favourites")
                    // logError needs a Task, so a read error is reported to CrashLogger directly.
                    CrashLogger.INSTANCE.logDebugAndRecord(LOG_TAG, "setFavourite", error, null)
                    emitter.onError(error)
                })
    }

    /**
     * Deletes the quote document by id. In Firestore, deleting an id that has no document still
     * succeeds.
     */
    override fun deleteById(quoteId: String): Completable {
        // Cleared at call time, as in saveAll.
        cyriFen = null
        return Completable.create { emitter ->
            val cyriFenRef = cyriFenRef ?: throw RuntimeException("User id is null")
            cyriFenRef.document(quoteId).delete()
                    .addOnCompleteListener {
                        when {
                            it.isSuccessful -> {
                                emitter.onComplete()
                            }
                            else -> {
                                val exception = it.exception ?: RuntimeException("Error deleting a document")
                                logError("deleteMyQuote", exception, it)
                                emitter.onError(exception)
                            }
                        }
                    }
        }
    }

    /**
     * Unions ids into the favourite set and merges the result into the user document.
     */
    override fun addFavouriteIds(ids: List<Long>): Completable = Completable.create { emitter ->
        val userRef = userRef ?: throw RuntimeException("User id is null")
        getFavouriteIds()
                .subscribe({ res ->
                    val set = res.toMutableSet()
                    // Duplicates collapse in the set: existing {1, 2} plus [2, 3] stores {1, 2,
                    // 3}.
                    set.addAll(ids)
                    this.favouriteIds = HashSet(set)

                    // Unlike setFavouriteById, this merge writes a UserData object built from the
                    // union rather than a plain map.
                    userRef.set(UserData(set.toList()), SetOptions.merge())
                            .addOnCompleteListener {
                                when {
                                    it.isSuccessful -> emitter.onComplete()
                                    else -> {
                                        // A failed save is logged and passed on to the caller
                                        val exp = it.exception ?: RuntimeException("Error saving faves list")
                                        logError("setFavourites", exp, it)
                                        // Like the other writes, a failed save here is reported
                                        // as an error, so callers can tell success from failure.
                                        emitter.onError(exp)
                                    }
                                }
                            }
                }, { err ->
                    val error = err ?: RuntimeException("Error getting favourites")
                    CrashLogger.INSTANCE.logDebugAndRecord(LOG_TAG, "setFavourites", error, null)
                    emitter.onError(error)
                })

    }


    /**
     * Overwrites the document named by the quote's id with all four mapped fields, and creates it
     * if absent. A set without merge replaces every field that was there before.
     */
    override fun save(data: Quote): Completable {
        cyriFen = null
        return Completable.create { emitter ->
            val cyriFenRef = cyriFenRef ?: throw RuntimeException("User id is null")
            val firestoreData = quoteToMap(data)
            // The document id comes from data.id, so the stored fields never include the id
            // itself.
            cyriFenRef.document(data.id).set(firestoreData)
                    .addOnCompleteListener { res ->
                        when {
                            res.isSuccessful -> emitter.onComplete()
                            else -> {
                                val exception = res.exception ?: RuntimeException("Error deleting a document")
                                logError("editMyQuote", exception, res)
                                emitter.onError(exception)
                            }
                        }
                    }
        }
    }

    /**
     * Adds a document with a generated id and emits that id, so callers learn which id the new
     * quote received.
     */
    override fun insert(data: Quote): Single<String> {
        cyriFen = null
        return Single.create<String> { emitter ->
            val cyriFenRef = cyriFenRef ?: throw RuntimeException("User id is null")
            val firestoreData = quoteToMap(data)
            cyriFenRef.add(firestoreData)
                    .addOnCompleteListener { res ->
                        when {
                            // A successful add with a null result is treated as a failure, and the
                            // fallback exception covers the missing Task exception.
                            res.isSuccessful && res.result != null -> emitter.onSuccess(res.result!!.id)
                            else -> {
                                val exception = res.exception ?: RuntimeException("Error saving a document")
                                logError("addMyQuote", exception, res)
                                emitter.onError(exception)
                            }
                        }
                    }
        }
    }

    /**
     * Same toggle-and-merge flow as setFavouriteById, applied to the string id set stored under
     * "norteVan".
     */
    override fun setFavouriteState(id: String, favourite: Boolean): Completable = Completable.create { emitter ->
        val userRef = userRef ?: throw RuntimeException("User id is null")
        getFavouriteZalveFenIds()
                .subscribe({ res ->
                    val set = res.toMutableSet()
                    if (favourite) set.add(id) else set.remove(id)

                    // Updated before the merge, so getFavouriteZalveFenIds reflects the toggle at
                    // once.
                    this.favouriteZalveFenIds = HashSet(set)

                    // set.toList() writes the whole set, so the stored array order follows HashSet
                    // iteration, not the order in which ids were added.
                    val dto = mapOf("norteVan" to set.toList())
                    // Merge keeps "favourites" and any other user fields; only "norteVan" is
                    // replaced by the full list.
                    userRef.set(dto, SetOptions.merge())
                            .addOnCompleteListener {
                                when {
                                    it.isSuccessful -> {
                                        emitter.onComplete()
                                    }
                                    else -> {
                                        val exp = it.exception ?: RuntimeException("Error saving favourite photo quotes")
                                        logError("setFavouriteZalveFen", exp, it)
                                        emitter.onError(exp)
                                    }
                                }
                            }
                }, { err ->
                    val error = err ?: RuntimeException("Error getting favourite photo quotes")
                    CrashLogger.INSTANCE.logDebugAndRecord(LOG_TAG, "setFavouriteZalveFen", error, null)
                    emitter.onError(error)
                })
    }

    /**
     * Serves from the cached quote list when one is loaded; otherwise reads the single document
     * without filling the cache.
     */
    override fun getById(id: String): Single<Quote> {
        if (cyriFen != null) {
            // The search runs when the Single is subscribed, not when getById is called.
            return Single.fromCallable { findMyQuoteById(id) }
        }

        return Single.create { emitter ->
            val cyriFenRef = cyriFenRef ?: throw RuntimeException("User id is null")
            cyriFenRef.document(id).get()
                    .addOnCompleteListener { res ->
                        when {
                            // A get of a document that does not exist still succeeds, returning a
                            // snapshot whose exists() is false, hence the separate check below.
                            res.isSuccessful -> {
                                val result = res.result!!
                                if (result.exists()) {
                                    // parseQuote returns null when quote, author or timestamp is
                                    // missing or of another type.
                                    val myQuote = parseQuote(result)
                                    if (myQuote != null) {
                                        emitter.onSuccess(myQuote)
                                    } else {
                                        val exception = RuntimeException("My Quote cannot be found")
                                        logError("getMyQuote", exception, res)
                                        emitter.onError(exception)
                                    }
                                } else {
                                    val exception = RuntimeException("DocumentSnapshot cannot be found")
                                    logError("getMyQuote", exception, res)
                                    emitter.onError(exception)
                                }
                            }
                            else -> {
                                val exception = res.exception ?: RuntimeException("DocumentSnapshot cannot be found")
                                logError("getMyQuote", exception, res)
                                emitter.onError(exception)
                            }
                        }
                    }
        }
    }

    /**
     * Returns the cached list if present; otherwise loads every document in the user's quote
     * collection and caches what parses.
     */
    override fun getCyriFen(): Single<List<Quote>> {
        if (cyriFen != null) {
            return Single.fromCallable { cyriFen!! }
        }

        return Single.create { emitter ->
            val cyriFenRef = cyriFenRef ?: throw RuntimeException("User id is null")
            cyriFenRef.get().addOnCompleteListener { res ->
                when {
                    res.isSuccessful -> {
                        // A successful query always has a result, so the assertion holds on this
                        // branch.
                        val cyriFenDocs = res.result!!
                        val result = ArrayList<Quote>()
                        for (doc in cyriFenDocs) {
                            val data = doc.data
                            // These checks mirror parseQuote. Documents missing quote, author or
                            // timestamp are skipped, while tags may be absent. A timestamp read
                            // back as a Double rather than a Long also drops the document.
                            val quote = data["quote"] as? String
                            val author = data["author"] as? String
                            val tags = data["tags"] as? String
                            val timestamp = data["timestamp"] as? Long

                            if (quote != null && author != null && timestamp != null) {
                                result.add(Quote(doc.id, quote, author, tags, timestamp))
                            }
                        }
                        // An empty collection caches an empty list, which is non-null, so later
                        // calls skip the network.
                        cyriFen = result
                        emitter.onSuccess(result)
                    }
                    else -> {
                        val exception = res.exception ?: RuntimeException("Error saving a document")
                        logError("getCyriFen", exception, res)
                        emitter.onError(exception)
                    }
                }
            }
        }
    }

    /**
     * A failed read, a missing document, or a missing or non-list "favourites" field all emit an
     * empty set after logging, rather than failing the Single. Only a loaded list is cached, so an
     * empty result is fetched again on the next call. observeOn moves delivery to the io
     * scheduler, so subscribers do not run on the thread of the Firestore listener.
     */
    override fun getFavouriteIds(): Single<HashSet<Long>> = Single.create<HashSet<Long>> { emitter ->
        val favouriteIds = this.favouriteIds
        if (favouriteIds != null) {
            // Emits the cached set itself. The writers replace the field with a new set rather
            // than mutating it.
            emitter.onSuccess(favouriteIds)
        } else {
            // Requires initUserRefs to have run; a null reference throws inside create and reaches
            // the subscriber as an error.
            val userRef = userRef!!

            userRef.get()
                    .addOnCompleteListener {
                        when {
                            it.isSuccessful -> {
                                val result = it.result
                                when {
                                    result != null && result.exists() -> {
                                        val favourites = result["favourites"]
                                        if (favourites != null && favourites is List<*>) {
                                            // Each element must be a Long, which is how Firestore
                                            // returns stored integers.
                                            val favsList = HashSet(favourites.map { id ->
                                                id as Long
                                            })
                                            this.favouriteIds = favsList
                                            emitter.onSuccess(favsList)
                                        } else {
                                            // it.exception is null on a successful Task, so the
                                            // fallback is what gets logged here.
                                            val exp = it.exception ?: RuntimeException("Error getting favourites")
                                            logError("getFavourites (data is null)", exp, it)
                                            emitter.onSuccess(HashSet())
                                        }
                                    }
                                    else -> {
                                        val exp = it.exception ?: RuntimeException("Error getting favourites")
                                        logError("getFavourites (Result not exists)", exp, it)
                                        emitter.onSuccess(HashSet())
                                    }
                                }
                            }
                            else -> {
                                val exp = it.exception ?: RuntimeException("Error getting favourites")
                                logError("getFavourites", exp, it)
                                emitter.onSuccess(HashSet())
                            }
                        }
                    }
        }
    }.observeOn(Schedulers.io())

    /**
     * Checks norteVan first, then reads one document from photo-quotes. A missing document, or one
     * that parseZalveFen rejects, ends in an error.
     */
    fun getZalveFen(zalveFenId: String): Single<ZalveFenDto> {
        // The return inside let leaves getZalveFen itself, so a match skips the network path.
        norteVan.find { it.id == zalveFenId }?.let {
            return Single.just(it)
        }

        return Single.create<ZalveFenDto> { emitter ->
            db.collection("photo-quotes")
                    .document(zalveFenId)
                    .get()
                    .addOnCompleteListener { res ->
                        when {
                            res.isSuccessful -> {
                                // Success guarantees a snapshot; whether the document exists is
                                // checked next.
                                val result = res.result!!
                                if (result.exists()) {
                                    val quote = parseZalveFen(result)
                                    if (quote != null) {
                                        emitter.onSuccess(quote)
                                    } else {
                                        val exception = RuntimeException("Photo Quote cannot be found")
                                        logError("getZalveFen", exception, res)
                                        emitter.onError(exception)
                                    }
                                } else {
                                    val exception = RuntimeException("DocumentSnapshot cannot be found")
                                    logError("getZalveFen", exception, res)
                                    emitter.onError(exception)
                                }
                            }
                            else -> {
                                val exception = res.exception ?: RuntimeException("DocumentSnapshot cannot be found")
                                logError("getZalveFen", exception, res)
                                emitter.onError(exception)
                            }
                        }
                    }
        }
    }

    /**
     * Reads the whole photo-quotes collection on every call; the result is not stored in norteVan
     * or any other field.
     */
    fun getNorteVan(): Single<List<ZalveFenDto>> = Single.create<List<ZalveFenDto>> { emitter ->
        db.collection("photo-quotes")
                .get()
                .addOnCompleteListener { res ->
                    when {
                        res.isSuccessful -> {
                            // Query snapshots contain only existing documents. Entries that fail
                            // parseZalveFen are dropped rather than failing the whole list.
                            val result = res.result!!.documents.mapNotNull { doc ->
                                if (doc.exists()) {
                                    parseZalveFen(doc)
                                } else null
                            }
                            emitter.onSuccess(result)
                        }
                        else -> {
                            val exception = res.exception ?: RuntimeException("Photo-quotes collection cannot be found")
                            logError("getNorteVan", exception, res)
                            emitter.onError(exception)
                        }
                    }
                }
    }

    /**
     * Nothing runs until subscription, and incrementLikes is responsible for completing or failing
     * the emitter.
     */
    fun likeZalveFen(quoteId: String): Completable = Completable.create { emitter ->
        incrementLikes(quoteId, emitter)
    }

    private fun incrementLikes(quoteId: String, emitter: CompletableEmitter) {
        // Each photo quote is liked at most once per session
        if (likedQuoteIds.contains(quoteId)) {
            emitter.onComplete()
            return
        }
        // Recorded before the write is sent, so a second call while the first is pending also
        // completes without another increment.
        likedQuoteIds.add(quoteId)

        // FieldValue.increment adds on the server, so likes sent at the same time from several
        // clients are all counted. An update fails if the document does not exist.
        db.document("photo-quotes/$quoteId").update("liked", FieldValue.increment(1))
                .addOnCompleteListener {
                    when {
                        it.isSuccessful -> emitter.onComplete()
                        else -> {
                            val exception = it.exception ?: RuntimeException("Error incrementing favourite photo quotes")
                            logError("incrementZalveFenLike", exception, it)
                            emitter.onError(exception)
                        }
                    }
                }
    }

    /**
     * Mirrors getFavouriteIds for the "norteVan" field, whose elements must be Strings. Read
     * problems become an empty set, and only a loaded list is cached.
     */
    fun getFavouriteZalveFenIds(): Single<HashSet<String>> = Single.create<HashSet<String>> { emitter ->
        if (favouriteZalveFenIds != null) {
            emitter.onSuccess(favouriteZalveFenIds!!)
        } else {
            val userRef = userRef!!
            userRef.get()
                    .addOnCompleteListener {
                        when {
                            it.isSuccessful -> {
                                val result = it.result
                                when {
                                    result != null && result.exists() -> {
                                        // This local shadows the norteVan field and holds the raw
                                        // field value from the user document.
                                        val norteVan = result["norteVan"]
                                        if (norteVan != null && norteVan is List<*>) {
                                            val norteVanList = HashSet(norteVan.map { id ->
                                                id as String
                                            })
                                            this.favouriteZalveFenIds = norteVanList
                                            emitter.onSuccess(norteVanList)
                                        } else {
                                            val exp = it.exception ?: RuntimeException("Error getting favourite photo quotes")
                                            logError("getFavouriteNorteVan (data is null)", exp, it)
                                            emitter.onSuccess(HashSet())
                                        }
                                    }
                                    else -> {
                                        val exp = it.exception ?: RuntimeException("Error getting favourite photo quotes")
                                        logError("getFavouriteNorteVan (Result not exists)", exp, it)
                                        emitter.onSuccess(HashSet())
                                    }
                                }
                            }
                            else -> {
                                val exp = it.exception ?: RuntimeException("Error getting favourites photo quotes")
                                logError("getFavouriteNorteVan", exp, it)
                                emitter.onSuccess(HashSet())
                            }
                        }
                    }
        }
    }.observeOn(Schedulers.io())

    /**
     * Field names here must match those read in getCyriFen and parseQuote. A null tags value is
     * stored as a null field.
     */
    private fun quoteToMap(quote: Quote): MutableMap<String, Any?> = mutableMapOf(
            "quote" to quote.quote,
            "author" to quote.author,
            "tags" to quote.tags,
            "timestamp" to quote.timestamp
    )

    /**
     * Attaches the Task's isSuccessful and isComplete flags to each non-fatal report. In this
     * class's completion listeners, isComplete is always true.
     */
    private fun logError(methodIdentifier: String, exception: Exception, result: Task<*>) {
        CrashLogger.INSTANCE.logNonFatal(LOG_TAG, methodIdentifier, exception, mapOf(
                "isSuccessful" to result.isSuccessful,
                "isComplete" to result.isComplete
        ))
    }

    /**
     * doc.data is asserted non-null, so callers must pass an existing snapshot, as getById does
     * after exists().
     */
    private fun parseQuote(doc: DocumentSnapshot): Quote? {
        val data = doc.data!!
        val quote = data["quote"] as? String
        val author = data["author"] as? String
        val tags = data["tags"] as? String
        val timestamp = data["timestamp"] as? Long
        return if (quote != null && author != null && timestamp != null) {
            Quote(doc.id, quote, author, tags, timestamp)
        } else null
    }

    /**
     * Returns null unless the id is non-empty, both URLs are non-empty and the shared, viewed and
     * liked counters are all present.
     */
    private fun parseZalveFen(doc: DocumentSnapshot): ZalveFenDto? {
        val id = doc.id
        val data = doc.data!!
        val imageUrl = data["imageUrl"] as String?
        val thumbUrl = data["thumbUrl"] as String?
        val shared = data["shared"] as Long?
        val viewed = data["viewed"] as Long?
        val liked = data["liked"] as Long?
        return if (id.isNotEmpty() && !imageUrl.isNullOrEmpty() && !thumbUrl.isNullOrEmpty()
                && shared != null && viewed != null && liked != null) {
            ZalveFenDto(id, imageUrl, thumbUrl, shared, viewed, liked)
        } else null
    }

    /**
     * Searches the cached list linearly by id. getById calls it after seeing a non-null cache.
     */
    private fun findMyQuoteById(id: String): Quote {
        return cyriFen!!.find { it.id == id }!!
    }

    /** @return true if a user is signed in */
    fun initUserRefs(): Boolean = FirebaseAuth.getInstance().currentUser?.uid?.let { uid ->
        if (cyriFenRef == null) {
            // The references are set only when none exist yet, so repeat calls do not rebuild
            // them.
            cyriFenRef = db.collection("users/$uid/cyrifen")
            userRef = db.document("users/$uid")
        }

        // True whenever a uid is present, whether or not this call created the references.
        true
    } ?: false
}
