package app.data.dao;

import app.data.entity.Preset;

import g.u.c;
import g.u.g_2;
import g.u.k;
import g.w.a.f.f_2;

/**
 * Builds its insert, update and delete adapters once, in the constructor.
 */
public final class PresetDaoImpl implements PresetDao {
    public final g_2 database;

    public final c<Preset> insertionAdapterOfPreset;

    public final g.u.b<Preset> updateAdapterOfPreset;

    public final k deletionAdapterOfPreset;

    public PresetDaoImpl(g_2 database) {
        this.database = database;
        this.insertionAdapterOfPreset = new c<Preset>(database) {
            @Override
            public String b() {
                // nullif(?, 0) turns an id of 0 into NULL, so AUTOINCREMENT assigns a new id. For
                // example, id 0 inserts a new row, while id 5 replaces any row with id 5.
                return "INSERT OR REPLACE INTO `presets` (`id`,`name`,`show_cycles_ui`,`total_cycles`,`total_sets`,`cycles_rest_interval`,`sets_rest_interval`,`excercise_interval`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void d(f_2 stmt, Preset value) {
                // Bind indices are 1-based and follow the column order in the SQL above.
                stmt.b.bindLong(1, value.id);
                if (value.name == null) {
                    stmt.b.bindNull(2);
                } else {
                    stmt.b.bindString(2, value.name);
                }
                stmt.b.bindLong(3, value.showCyclesUi);
                stmt.b.bindLong(4, value.totalCycles);
                stmt.b.bindLong(5, value.totalSets);
                stmt.b.bindLong(6, value.cyclesRestInterval);
                stmt.b.bindLong(7, value.setsRestInterval);
                stmt.b.bindLong(8, value.exerciseInterval);
            }
        };
        this.updateAdapterOfPreset = new g.u.b<Preset>(database) {
            @Override
            public String b() {
                // The id is bound twice. Parameter 9 selects the row by value.id, and parameter 1
                // writes that same value back.
                return "UPDATE OR ABORT `presets` SET `id` = ?,`name` = ?,`show_cycles_ui` = ?,`total_cycles` = ?,`total_sets` = ?,`cycles_rest_interval` = ?,`sets_rest_interval` = ?,`excercise_interval` = ? WHERE `id` = ?";
            }

            @Override
            public void d(f_2 stmt, Preset value) {
                stmt.b.bindLong(1, value.id);
                if (value.name == null) {
                    stmt.b.bindNull(2);
                } else {
                    stmt.b.bindString(2, value.name);
                }
                stmt.b.bindLong(3, value.showCyclesUi);
                stmt.b.bindLong(4, value.totalCycles);
                stmt.b.bindLong(5, value.totalSets);
                stmt.b.bindLong(6, value.cyclesRestInterval);
                stmt.b.bindLong(7, value.setsRestInterval);
                stmt.b.bindLong(8, value.exerciseInterval);
                stmt.b.bindLong(9, value.id);
            }
        };
        this.deletionAdapterOfPreset = new k(database) {
            @Override
            public String b() {
                // Deletes by id alone.
                return "DELETE FROM presets WHERE id = ?";
            }
        };
    }
}
