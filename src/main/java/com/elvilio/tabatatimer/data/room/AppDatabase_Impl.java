/*
 * Room database implementation for a single presets table. createOpenHelper supplies the callbacks
 * that create, drop, open and validate the schema. presetDao lazily builds one PresetDaoImpl that
 * every caller shares. onOpen records the opened database and starts invalidation tracking before
 * user callbacks run. onValidateSchema compares the live table with the expected columns and
 * returns a failed result naming both on any difference. clearAllTables empties presets in one
 * transaction.
 */
package com.elvilio.tabatatimer.data.room;

import app.data.dao.PresetDao;
import app.data.dao.PresetDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {

    /**
     * volatile so that the unlocked fast-path read in presetDao sees a fully built instance
     * written by another thread.
     */
    public volatile PresetDao presetDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so only the presets table is watched for change
        // notifications.
        HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables,
                "presets");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper _openCallback = new RoomOpenHelper(config,
                new RoomOpenHelper.Delegate(1) {
                    @Override
                    public void createAllTables(SupportSQLiteDatabase db) {
                        // This column list and its NOT NULL flags must agree with onValidateSchema
                        // below, since both describe the same table.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `presets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `show_cycles_ui` INTEGER NOT NULL, `total_cycles` INTEGER NOT NULL, `total_sets` INTEGER NOT NULL, `cycles_rest_interval` INTEGER NOT NULL, `sets_rest_interval` INTEGER NOT NULL, `excercise_interval` INTEGER NOT NULL)");
                        // room_master_table stores the identity hash under the fixed id 42. The
                        // same hash is also passed to RoomOpenHelper below, so the stored and
                        // expected hashes can be compared.
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '357d57ce4e020db1aaa9f835d2bd04b8')");
                    }

                    @Override
                    public void dropAllTables(SupportSQLiteDatabase db) {
                        // After the drop, each registered callback is told of the destructive
                        // migration. A null callback list is skipped.
                        db.execSQL("DROP TABLE IF EXISTS `presets`");
                        List<RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
                        if (callbacks != null) {
                            int size = callbacks.size();
                            for (int i = 0; i < size; i++) {
                                callbacks.get(i).onDestructiveMigration(db);
                            }
                        }
                    }

                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        List<RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
                        if (callbacks != null) {
                            int size = callbacks.size();
                            for (int i = 0; i < size; i++) {
                                callbacks.get(i).onCreate(db);
                            }
                        }
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        // Must come before internalInitInvalidationTracker, which works on this
                        // db, and before the user onOpen callbacks.
                        AppDatabase_Impl.this.mDatabase = db;
                        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                        List<RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
                        if (callbacks != null) {
                            int size = callbacks.size();
                            for (int i = 0; i < size; i++) {
                                callbacks.get(i).onOpen(db);
                            }
                        }
                    }

                    @Override
                    public void onPreMigrate(SupportSQLiteDatabase db) {
                        // Removes full-text-search sync triggers before a migration runs.
                        DBUtil.dropFtsSyncTriggers(db);
                    }

                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                        HashMap<String, TableInfo.Column> columns = new HashMap<>(8);
                        // The id column is the only one with primary-key position 1; every other
                        // column has 0. All eight columns are marked NOT NULL with no default
                        // value.
                        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                        columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                        columns.put("show_cycles_ui", new TableInfo.Column("show_cycles_ui", "INTEGER", true, 0, null, 1));
                        columns.put("total_cycles", new TableInfo.Column("total_cycles", "INTEGER", true, 0, null, 1));
                        columns.put("total_sets", new TableInfo.Column("total_sets", "INTEGER", true, 0, null, 1));
                        columns.put("cycles_rest_interval", new TableInfo.Column("cycles_rest_interval", "INTEGER", true, 0, null, 1));
                        columns.put("sets_rest_interval", new TableInfo.Column("sets_rest_interval", "INTEGER", true, 0, null, 1));
                        columns.put("excercise_interval", new TableInfo.Column("excercise_interval", "INTEGER", true, 0, null, 1));
                        HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                        HashSet<TableInfo.Index> indices = new HashSet<>(0);
                        TableInfo expected = new TableInfo("presets", columns, foreignKeys, indices);
                        TableInfo existing = TableInfo.read(db, "presets");
                        // Any difference makes the result invalid, with the expected and found
                        // descriptions in the message. Examples are a missing excercise_interval
                        // column or name becoming nullable.
                        if (!expected.equals(existing)) {
                            return new RoomOpenHelper.ValidationResult(false,
                                    "presets(com.elvilio.tabatatimer.data.room.tables.Preset).\n Expected:\n" + expected
                                    + "\n Found:\n" + existing);
                        }
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }

                    @Override
                    public void onPostMigrate(SupportSQLiteDatabase db) {}
                }, "357d57ce4e020db1aaa9f835d2bd04b8",
                "8393920fdca1e8afdbd1e17743f977e6");
        // The builder throws on a null context before any open helper is built.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build());
    }

    @Override
    public void clearAllTables() {
        // The writable database is opened before the transaction. The DELETE runs inside it, so if
        // the statement throws, endTransaction rolls it back and the rows stay.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `presets`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public PresetDao presetDao() {
        // Double-checked locking: a non-null value is returned without locking. Otherwise the
        // check is repeated under the lock, so two threads never create two instances.
        if(this.presetDao != null)
            return this.presetDao;
        else {
            synchronized (this) {
                if(this.presetDao == null)
                    this.presetDao = new PresetDaoImpl(this);

                return this.presetDao;
            }
        }
    }
}
