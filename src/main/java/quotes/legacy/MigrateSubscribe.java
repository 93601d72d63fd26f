/*
 * Subscribe callback behind migrateCompletable. Each subscription passes its own emitter to
 * LegacyQuoteMigrator.startMigration, so the migration runs once per subscriber.
 */
package quotes.legacy;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

public final class MigrateSubscribe implements CompletableOnSubscribe {
  public final LegacyQuoteMigrator migrator;

  public MigrateSubscribe(LegacyQuoteMigrator migrator) {
    this.migrator = migrator;
  }

  @Override
  public final void subscribe(CompletableEmitter emitter) {
    LegacyQuoteMigrator.startMigration(migrator, emitter);
  }
}
