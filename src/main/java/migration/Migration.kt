/*
 * Room schema migration that picks its SQL by kind. Kind 0 creates the client table and adds a
 * nullable clientId column to notes. Any other kind rebuilds notes and then articles so that each
 * gets a foreign key with cascading deletes. The rebuild copies every row across and recreates the
 * index on each key column.
 */
package migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * One step of AppDB's schema; kind 0 adds the clients and the notes' clientId (1 to 2), kind 1
 * rebuilds notes and articles with their foreign keys and indices (2 to 3), keeping every row.
 */
class Migration(startVersion: Int, endVersion: Int, private val kind: Int) :
    androidx.room.migration.Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        when (kind) {
            0 -> {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `client` (`clientId` INTEGER PRIMARY KEY " +
                        "AUTOINCREMENT NOT NULL, `imagePath` TEXT, `name` TEXT, `address` TEXT, " +
                        "`email` TEXT, `phone` TEXT)"
                )
                // SQLite's ADD COLUMN cannot add a foreign key, so the column comes in plain and
                // the other kind later rebuilds the table with its constraint.
                db.execSQL("ALTER TABLE `notes` ADD COLUMN `clientId` INTEGER")
            }

            else -> {
                // Notes is rebuilt before articles, so the table that articles' new key references
                // already has its final shape.
                rebuild(
                    db, "notes", "clientId", "`id`, `clientId`, `clientName`, `date`, `total`",
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `clientId` INTEGER, " +
                        "`clientName` TEXT, `date` INTEGER NOT NULL, `total` REAL NOT NULL, " +
                        "FOREIGN KEY(`clientId`) REFERENCES `client`(`clientId`) " +
                        "ON UPDATE NO ACTION ON DELETE CASCADE"
                )
                rebuild(
                    db, "articles", "noteId", "`articleId`, `noteId`, `articleName`, `quantity`, `total`",
                    "`articleId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `noteId` INTEGER NOT NULL, " +
                        "`articleName` TEXT, `quantity` INTEGER NOT NULL, `total` REAL NOT NULL, " +
                        "FOREIGN KEY(`noteId`) REFERENCES `notes`(`id`) " +
                        "ON UPDATE NO ACTION ON DELETE CASCADE"
                )
            }
        }
    }

    /**
     * Replaces a table in five steps: create the new table, copy the listed columns, drop the old
     * table, rename the new one, and index the key column. The names argument must list only
     * columns present in both tables.
     */
    private fun rebuild(
        db: SupportSQLiteDatabase, table: String, index: String, names: String, columns: String
    ) {
        db.execSQL("CREATE TABLE `${table}_new` ($columns)")
        db.execSQL("INSERT INTO `${table}_new` ($names) SELECT $names FROM `$table`")
        db.execSQL("DROP TABLE `$table`")
        db.execSQL("ALTER TABLE `${table}_new` RENAME TO `$table`")
        // Dropping the old table also dropped its indices, so the key column's index is created
        // again on the renamed table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_${table}_$index` ON `$table` (`$index`)")
    }
}
