/*
 * Provides one process-wide Room database for Preset rows and hands out its PresetDao. getInstance
 * builds it lazily with double-checked locking: a lock-free read of INSTANCE first, then a second
 * check inside synchronized before building. The builder is given the application context, so the
 * singleton never holds an Activity, and it allows queries on the main thread.
 */
package com.elvilio.tabatatimer.data.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.dao.PresetDao
import app.data.entity.Preset

@Database(entities = arrayOf(Preset::class), version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun presetDao(): PresetDao

    companion object {

        /**
         * Volatile makes a finished instance written by one thread visible to the unlocked read in
         * other threads.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            val tempInstance = INSTANCE

            if (tempInstance != null) {
                return tempInstance
            }
            synchronized(this) {
                // Checked again under the lock, so a thread that waited here reuses the instance
                // that another one has just built.
                INSTANCE?.let { return it }
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "tabata_timer-database"
                )
                    .allowMainThreadQueries()
                    .build()

                INSTANCE = instance
                return instance
            }
        }
    }
}
