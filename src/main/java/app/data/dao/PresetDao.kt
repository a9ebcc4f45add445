/*
 * Room access to the presets table: insert or replace, update by primary key, delete by id, and
 * read every row in id order.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.data.entity.Preset

@Dao
interface PresetDao {
    /** Returns the row id of the new preset. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(preset: Preset): Long

    @Update
    fun update(preset: Preset)

    /**
     * An id with no matching row deletes nothing.
     */
    @Query("DELETE FROM presets WHERE id = :id")
    fun deletePreset(id: Int)

    @Query("SELECT * FROM presets ORDER BY id")
    fun getAll(): List<Preset>
}
