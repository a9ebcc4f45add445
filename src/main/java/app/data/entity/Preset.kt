package app.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * One row of the presets table. Intervals are in seconds; the fields are plain Java fields, as
 * PresetDaoImpl binds them.
 */
@Entity(tableName = "presets")
data class Preset(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Int,
    @JvmField val name: String,
    @ColumnInfo(name = "show_cycles_ui") @JvmField val showCyclesUi: Int,
    @ColumnInfo(name = "total_cycles") @JvmField val totalCycles: Int,
    @ColumnInfo(name = "total_sets") @JvmField val totalSets: Int,
    @ColumnInfo(name = "cycles_rest_interval") @JvmField val cyclesRestInterval: Int,
    @ColumnInfo(name = "sets_rest_interval") @JvmField val setsRestInterval: Int,
    @ColumnInfo(name = "excercise_interval") @JvmField val exerciseInterval: Int
) : Serializable
