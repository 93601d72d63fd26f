/*
 * Completion action for the repository save. It forwards the captured migrator and emitter to
 * LegacyQuoteMigrator.finishMigration, which writes the migrated flag and then completes the
 * emitter.
 */
package quotes.legacy;

import io.reactivex.CompletableEmitter;

import io.reactivex.functions.Action;

public final class MigrateRunnable implements Action {
  public final LegacyQuoteMigrator migrator;
  public final CompletableEmitter emitter;

  public MigrateRunnable(LegacyQuoteMigrator migrator, CompletableEmitter emitter) {
    this.migrator = migrator;
    this.emitter = emitter;
  }

  @Override
  public final void run() {
    LegacyQuoteMigrator.finishMigration(migrator, emitter);
  }
}
