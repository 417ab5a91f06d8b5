package com.brivovio.notecontrol.data.local.room;

import migration.Migration;

import util.InstanceLock;

import dao.ClientDao;
import dao.NoteDao;
import dao.ProductDao;
import dao.SaleDao;
import dao.StoreDao;
import dao.SupplierDao;

import androidx.room.RoomDatabase;

/**
 * The volatile field makes an instance set on one thread visible to others without holding
 * instanceLock.
 */
public abstract class AppDB extends RoomDatabase {
    public static final InstanceLock instanceLock = new InstanceLock(2);
    public static volatile AppDB instance;

    public abstract ClientDao clientDao();

    public abstract NoteDao noteDao();

    public abstract SupplierDao supplierDao();

    public abstract ProductDao productDao();

    public abstract SaleDao saleDao();

    public abstract StoreDao storeDao();

    /**
     * Migrations chain by version: 1→2, then 2→3. A new one must start at 3.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2, 0);

    public static final Migration MIGRATION_2_3 = new Migration(2, 3, 1);
}
