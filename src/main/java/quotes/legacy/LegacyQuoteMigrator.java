/*
 * Moves the legacy quote list, stored as JSON in preferences, into the user quote repository as
 * new Quote objects, then sets a "migrated" flag. Nothing runs until the Completable from
 * migrateCompletable is subscribed. MigrateSubscribe then calls startMigration. If there is no
 * legacy data, the flag is written at once. Otherwise the converted list is saved on the IO
 * scheduler, and MigrateRunnable calls finishMigration, which writes the flag and completes. A
 * save error goes to the emitter and leaves the flag unset, so a later subscription reruns the
 * whole migration.
 */
package quotes.legacy;

import android.util.Log;

import app.cyrifen.Quote;
import app.prefs.PrefsStore;
import app.quotes.UserQuoteRepository;

import kotlin.collections.CollectionsKt;
import com.google.gson.Gson;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

/**
 * One-shot migration that moves the legacy quote list, stored as a JSON string under key
 * [cyriFenListKey], into the user data repository. Once done, a flag is written to
 * [localPreference] so the migration does not run again.
 */
public final class LegacyQuoteMigrator {
  private final UserQuoteRepository userDataRepository;
  private final PrefsStore localPreference;
  /**
   * The fully qualified class name serves as the log tag.
   */
  private final String tag = LegacyQuoteMigrator.class.getName();
  private final String cyriFenListKey = "key_my_quotes_list";
  private final String cyriFenMigratedKey = "key_has_migrated_my_quotes";

  public LegacyQuoteMigrator(
      UserQuoteRepository userDataRepository, PrefsStore localPreference) {
    this.userDataRepository = userDataRepository;
    this.localPreference = localPreference;
  }

  /**
   * Becomes true once the flag has been written, either when no legacy data was found or after a
   * successful save.
   */
  public final boolean isMigrated() {
    return localPreference.readBoolean(cyriFenMigratedKey);
  }

  /**
   * Completable.create defers all work to subscription time. Each subscriber triggers a separate
   * read, conversion and save.
   */
  public final Completable migrateCompletable() {
    Completable completable = Completable.create(new MigrateSubscribe(this));
    Intrinsics.checkNotNullExpressionValue(completable, "create { emitter ->\n    …)\n            }\n        }");
    return completable;
  }

  // Entry point for MigrateSubscribe.
  public static void startMigration(LegacyQuoteMigrator migrator, CompletableEmitter emitter) {
    migrateQuotes(migrator, emitter);
  }

  // Entry point for MigrateRunnable, run once the migrated quotes are saved.
  public static void finishMigration(LegacyQuoteMigrator migrator, CompletableEmitter emitter) {
    finishWithoutMigration(migrator, emitter);
  }

  private static final void migrateQuotes(LegacyQuoteMigrator this$0, CompletableEmitter emitter) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter(emitter, "emitter");
    LegacyCyriFen legacy = this$0.readLegacyQuotes();
    String data = this$0.tag;
    StringBuilder builder = (new StringBuilder()).append("Legacy data size: ");
    Integer size;
    ArrayList<LegacyMyQuote> legacyList;
    // The size is null when no JSON is stored or the parsed object has no quotes list. The log
    // line then reads "Legacy data size: null".
    if (legacy != null && (legacyList = legacy.getQuotes()) != null) {
      size = legacyList.size();
    } else {
      size = null;
    }
    Log.d(data, builder.append(size).toString());
    List quotes = null;
    if (legacy != null) {
      ArrayList<LegacyMyQuote> oldQuotes = legacy.getQuotes();
      if (oldQuotes != null) {
        ArrayList<Quote> converted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(oldQuotes, 10));
        Iterator<LegacyMyQuote> iterator = oldQuotes.iterator();

        while (iterator.hasNext()) {
          LegacyMyQuote old = iterator.next();
          // Each converted quote gets a fresh random id. Ids therefore differ between two
          // migration runs over the same legacy data.
          String id = UUID.randomUUID().toString();
          Intrinsics.checkNotNullExpressionValue(id, "randomUUID().toString()");
          // Missing text, author or category become empty strings, so every Quote receives
          // non-null values. The created timestamp is copied unchanged.
          String text = old.getQuote() != null ? old.getQuote() : "";
          String authorName = old.getAuthor() != null ? old.getAuthor() : "";
          String categoryName = old.getCategory() != null ? old.getCategory() : "";
          long createdAt = old.getCreated();
          Quote quote = new Quote(id, text, authorName, categoryName, createdAt);
          converted.add(quote);
        }

        quotes = converted;
      }
    }

    // quotes stays null only when there is no legacy object or no list. An empty but present list
    // still goes through saveQuotes before the flag is set.
    if (quotes != null) {
      // On success, MigrateRunnable writes the flag and completes. On failure, the error is passed
      // straight to the emitter without touching the flag.
      this$0.userDataRepository.saveQuotes(quotes).subscribeOn(Schedulers.io()).subscribe(new MigrateRunnable(this$0, emitter), emitter::onError);
    } else {
      this$0.localPreference.writeBoolean(this$0.cyriFenMigratedKey, true);
      emitter.onComplete();
    }

  }

  /**
   * The flag is written before onComplete, so a subscriber reacting to completion already sees
   * isMigrated() as true.
   */
  private static final void finishWithoutMigration(LegacyQuoteMigrator this$0, CompletableEmitter $emitter) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter($emitter, "$emitter");
    this$0.localPreference.writeBoolean(this$0.cyriFenMigratedKey, true);
    $emitter.onComplete();
  }

  private final LegacyCyriFen readLegacyQuotes() {
    String jsonString = PrefsStore.readString$default(localPreference, cyriFenListKey, null, 2, (Object) null);
    if (jsonString != null) {
      Log.d(tag, "Reading legacy my quotes from disk.");
      // A malformed JSON string makes Gson throw inside the subscribe callback. Completable.create
      // delivers that throw to the subscriber as an error.
      LegacyCyriFen cyriFen = (new Gson()).fromJson(jsonString, LegacyCyriFen.class);
      return cyriFen;
    } else {
      return null;
    }
  }
}
