package quotes.legacy;

import ja.c_2;
import ja.e_2;

/**
 * Passed to b_2.b by migrateCompletable; hands each emitter to startMigration.
 */
public final class MigrateSubscribe implements e_2 {
  public final LegacyQuoteMigrator migrator;

  public MigrateSubscribe(LegacyQuoteMigrator migrator) {
    this.migrator = migrator;
  }

  @Override
  public final void a(c_2 emitter) {
    LegacyQuoteMigrator.startMigration(migrator, emitter);
  }
}
