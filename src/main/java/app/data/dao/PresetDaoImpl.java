/*
 * Implements preset storage over a Room database. The constructor builds three reusable statements
 * against the `presets` table. insert, update and deletePreset each run one of those statements
 * inside their own transaction, and getAll reads every row, ordered by id, into Preset objects.
 * All four methods call assertNotSuspendingTransaction first, so each expects a blocking caller
 * rather than one inside a suspending transaction.
 */
package app.data.dao;

import app.data.entity.Preset;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class PresetDaoImpl implements PresetDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<Preset> insertionAdapterOfPreset;

    public final EntityDeletionOrUpdateAdapter<Preset> updateAdapterOfPreset;

    public final SharedSQLiteStatement deletionAdapterOfPreset;

    public PresetDaoImpl(RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE replaces a row with the same id instead of failing on the conflict.
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next autoincrement id.
        // For example, a Preset with id 0 gets a fresh id, while one with id 5 overwrites row 5.
        this.insertionAdapterOfPreset = new EntityInsertionAdapter<Preset>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `presets` (`id`,`name`,`show_cycles_ui`,`total_cycles`,`total_sets`,`cycles_rest_interval`,`sets_rest_interval`,`excercise_interval`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Preset value) {
                // Bind positions must follow the column order in the query: 1 is id, 2 is name,
                // then the six integer columns. A null name is bound as NULL, which the table's
                // NOT NULL constraint on name rejects.
                stmt.bindLong(1, value.id);
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }
                stmt.bindLong(3, value.showCyclesUi);
                stmt.bindLong(4, value.totalCycles);
                stmt.bindLong(5, value.totalSets);
                stmt.bindLong(6, value.cyclesRestInterval);
                stmt.bindLong(7, value.setsRestInterval);
                stmt.bindLong(8, value.exerciseInterval);
            }
        };
        // UPDATE OR ABORT rewrites every column of the row whose id matches the ninth parameter.
        // An id with no row changes nothing, and a constraint violation aborts the statement.
        this.updateAdapterOfPreset = new EntityDeletionOrUpdateAdapter<Preset>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `presets` SET `id` = ?,`name` = ?,`show_cycles_ui` = ?,`total_cycles` = ?,`total_sets` = ?,`cycles_rest_interval` = ?,`sets_rest_interval` = ?,`excercise_interval` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Preset value) {
                stmt.bindLong(1, value.id);
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }
                stmt.bindLong(3, value.showCyclesUi);
                stmt.bindLong(4, value.totalCycles);
                stmt.bindLong(5, value.totalSets);
                stmt.bindLong(6, value.cyclesRestInterval);
                stmt.bindLong(7, value.setsRestInterval);
                stmt.bindLong(8, value.exerciseInterval);
                // Parameter 9 is the WHERE key and takes the same id as parameter 1, so an update
                // never moves a row to another id.
                stmt.bindLong(9, value.id);
            }
        };
        // Deletion by id uses a SharedSQLiteStatement, which is compiled once and lent out through
        // acquire and release.
        this.deletionAdapterOfPreset = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM presets WHERE id = ?";
            }
        };
    }

    @Override
    public long insert(Preset preset) {
        // Returns the SQLite row id of the inserted or replaced row, which for this INTEGER
        // PRIMARY KEY table is the preset id. If insertAndReturnId throws,
        // setTransactionSuccessful is skipped and endTransaction in finally rolls the insert back.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long rowId = insertionAdapterOfPreset.insertAndReturnId(preset);
            database.setTransactionSuccessful();
            return rowId;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(Preset preset) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle binds the Preset into the UPDATE built in the constructor and runs it inside
            // this transaction.
            updateAdapterOfPreset.handle(preset);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deletePreset(int id) {
        database.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction starts and released in
        // finally after it ends, so it returns to the shared pool even if the delete throws. An id
        // with no matching row affects zero rows and raises no error.
        SupportSQLiteStatement stmt = deletionAdapterOfPreset.acquire();
        stmt.bindLong(1, id);
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deletionAdapterOfPreset.release(stmt);
        }
    }

    @Override
    public List<Preset> getAll() {
        // The query takes zero bind arguments. The acquired query object is released in finally
        // together with the cursor.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM presets ORDER BY id", 0);
        database.assertNotSuspendingTransaction();
        // The cursor is not copied (false) and has no cancellation signal (null).
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Sizing the list from getCount gives an empty list for an empty table. Column indexes
            // are looked up by name on each row, and a missing column throws. The constructor
            // arguments follow the table's column order.
            List<Preset> presets = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                presets.add(new Preset(
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "name")),
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "show_cycles_ui")),
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "total_cycles")),
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "total_sets")),
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "cycles_rest_interval")),
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "sets_rest_interval")),
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "excercise_interval"))));
            }
            return presets;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
