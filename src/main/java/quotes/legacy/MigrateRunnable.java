package quotes.legacy;

import ja.c_2;

import oa.Action;

/**
 * Keeps the emitter so that running this writes the migrated flag and then calls a() on that same
 * emitter.
 */
public final class MigrateRunnable implements Action {
  public final LegacyQuoteMigrator migrator;
  public final c_2 emitter;

  public MigrateRunnable(LegacyQuoteMigrator migrator, c_2 emitter) {
    this.migrator = migrator;
    this.emitter = emitter;
  }

  @Override
  public final void run() {
    LegacyQuoteMigrator.finishMigration(migrator, emitter);
  }
}
