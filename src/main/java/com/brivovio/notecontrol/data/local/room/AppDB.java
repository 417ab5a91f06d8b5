/*
 * Room database with six entity tables at schema version 3, opened once per process through
 * getInstance. It registers migrations from version 1 to 2 and from 2 to 3, so existing database
 * files at those versions can be upgraded. The DAO accessors are abstract, and Room generates
 * their bodies.
 */
package com.brivovio.notecontrol.data.local.room;

import migration.Migration;

import util.InstanceLock;

import dao.ClientDao;
import dao.NoteDao;
import dao.ProductDao;
import dao.SaleDao;
import dao.StoreDao;
import dao.SupplierDao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.room.ArticleRoom;
import app.room.Client;
import app.room.NoteRoom;
import app.room.ProductRoom;
import app.room.StoreRoom;
import app.room.SupplierRoom;

@Database(
        entities = {Client.class, NoteRoom.class, ArticleRoom.class, ProductRoom.class, StoreRoom.class,
                SupplierRoom.class},
        version = 3,
        exportSchema = false
)
public abstract class AppDB extends RoomDatabase {
    // Monitor for the synchronized block in getInstance; it guards only the creation of instance.
    public static final InstanceLock instanceLock = new InstanceLock(2);
    // volatile so that a thread reading it outside the lock sees a fully built database once
    // another thread has assigned it.
    public static volatile AppDB instance;

    public abstract ClientDao clientDao();

    public abstract NoteDao noteDao();

    public abstract SupplierDao supplierDao();

    public abstract ProductDao productDao();

    public abstract SaleDao saleDao();

    public abstract StoreDao storeDao();

    public static final Migration MIGRATION_1_2 = new Migration(1, 2, 0);

    public static final Migration MIGRATION_2_3 = new Migration(2, 3, 1);

    /** The app's one database, opened on first use. */
    public static AppDB getInstance(Context context) {
        // The unlocked check skips synchronization once the database exists. The second check
        // inside the lock stops two racing threads from each building a database.
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    // Uses the application context, so the singleton never holds the caller's
                    // activity. The file name "notecontrol.db" is fixed, so every call opens the
                    // same database.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDB.class, "notecontrol.db")
                            .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                            .build();
                }
            }
        }
        return instance;
    }
}
