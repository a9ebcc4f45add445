package com.elvilio.tabatatimer.data.room;

import android.content.Context;

import app.data.dao.PresetDao;
import app.data.dao.PresetDaoImpl;

import g.u.f_2;
import g.u.g_2;
import g.u.h_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Volatile so that the unsynchronized first read in presetDao() sees an instance fully built
     * by another thread.
     */
    public volatile PresetDao presetDao;

    @Override
    public f_2 e() {
        HashMap<String, String> sh = new HashMap<String, String>(0);
        HashMap<String, Set<String>> vi = new HashMap<String, Set<String>>(0);
        return new f_2(this, sh, vi,
                "presets");
    }

    @Override
    public g.w.a.c f(g.u.a config) {
        h_2 _openCallback = new h_2(config,
                new h_2.a(1) {
                    @Override
                    public void a(g.w.a.b db) {
                        ((g.w.a.f.a) db).b
                                .execSQL("CREATE TABLE IF NOT EXISTS `presets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `show_cycles_ui` INTEGER NOT NULL, `total_cycles` INTEGER NOT NULL, `total_sets` INTEGER NOT NULL, `cycles_rest_interval` INTEGER NOT NULL, `sets_rest_interval` INTEGER NOT NULL, `excercise_interval` INTEGER NOT NULL)");
                        // IF NOT EXISTS makes repeated runs harmless. INSERT OR REPLACE on the
                        // fixed id 42 keeps exactly one row.
                        g.w.a.f.a database = (g.w.a.f.a) db;
                        database.b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        database.b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '357d57ce4e020db1aaa9f835d2bd04b8')");
                    }

                    @Override
                    public void b(g.w.a.b db) {
                        ((g.w.a.f.a) db).b.execSQL("DROP TABLE IF EXISTS `presets`");
                        List<g_2.b> callbacks = AppDatabase_Impl.this.g_4;
                        if (callbacks != null) {
                            int size = callbacks.size();
                            for (int i = 0; i < size; i++) {
                                Objects.requireNonNull(AppDatabase_Impl.this.g_4.get(i));
                            }
                        }
                    }

                    @Override
                    public void c(g.w.a.b db) {
                        List<g_2.b> callbacks = AppDatabase_Impl.this.g_4;
                        if (callbacks != null) {
                            int size = callbacks.size();
                            for (int i = 0; i < size; i++) {
                                Objects.requireNonNull(AppDatabase_Impl.this.g_4.get(i));
                            }
                        }
                    }

                    @Override
                    public void d(g.w.a.b db) {
                        AppDatabase_Impl.this.a_4 = db;
                        AppDatabase_Impl.this.i(db);
                        List<g_2.b> callbacks = AppDatabase_Impl.this.g_4;
                        if (callbacks != null) {
                            int size = callbacks.size();
                            for (int i = 0; i < size; i++) {
                                AppDatabase_Impl.this.g_4.get(i).a(db);
                            }
                        }
                    }

                    @Override
                    public void f(g.w.a.b db) {
                        g.u.m.b.a(db);
                    }

                    @Override
                    public h_2.b g(g.w.a.b db) {
                        HashMap<String, g.u.m.c.a> columns = new HashMap<>(8);
                        columns.put("id", new g.u.m.c.a("id", "INTEGER", true, 1, null, 1));
                        columns.put("name", new g.u.m.c.a("name", "TEXT", true, 0, null, 1));
                        columns.put("show_cycles_ui", new g.u.m.c.a("show_cycles_ui", "INTEGER", true, 0, null, 1));
                        columns.put("total_cycles", new g.u.m.c.a("total_cycles", "INTEGER", true, 0, null, 1));
                        columns.put("total_sets", new g.u.m.c.a("total_sets", "INTEGER", true, 0, null, 1));
                        columns.put("cycles_rest_interval", new g.u.m.c.a("cycles_rest_interval", "INTEGER", true, 0, null, 1));
                        columns.put("sets_rest_interval", new g.u.m.c.a("sets_rest_interval", "INTEGER", true, 0, null, 1));
                        columns.put("excercise_interval", new g.u.m.c.a("excercise_interval", "INTEGER", true, 0, null, 1));
                        HashSet<g.u.m.c.b> foreignKeys = new HashSet<>(0);
                        HashSet<g.u.m.c.d> indices = new HashSet<>(0);
                        g.u.m.c expected = new g.u.m.c("presets", columns, foreignKeys, indices);
                        g.u.m.c existing = g.u.m.c.a(db, "presets");
                        // On a mismatch, returns false with both the expected and the found
                        // description.
                        if (!expected.equals(existing)) {
                            return new h_2.b(false,
                                    "presets(com.elvilio.tabatatimer.data.room.tables.Preset).\n Expected:\n" + expected
                                    + "\n Found:\n" + existing);
                        }
                        return new h_2.b(true, null);
                    }

                    @Override
                    public void e(g.w.a.b db) {}
                }, "357d57ce4e020db1aaa9f835d2bd04b8",
                "8393920fdca1e8afdbd1e17743f977e6");
        Context context = config.b;
        String path = config.c;
        // A null context throws before any open helper is built.
        if(context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        g.w.a.f.d factory = (g.w.a.f.d) config.a;
        return new g.w.a.f.c(context, path, _openCallback);
    }

    @Override
    public PresetDao presetDao() {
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
