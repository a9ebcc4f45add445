/*
 * Wraps the shared preferences file for user settings. Getters are read-only and typed, with
 * defaults, and the generic setters take one of the key fields from the caller.
 */
package app.data

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class SettingsPreferences(context: Context) {
    val prefsName = "shared_prefs_tabata_timer"

    val isSoundKey = "is_sound"
    val isVocalSoundKey = "is_vocal_sound"
    val exerciseSoundPositionKey = "exercise_sound_position"
    val restSoundPositionKey = "rest_sound_position"
    val counterTimeUpKey = "counter_time_up"
    val appearanceOptionKey = "appearance_option"
    val isRemindMeKey = "is_remind_me"
    val remindMeTimeKey = "remind_me_time"
    /**
     * The file is opened once per instance, and the getters below read it on every access. They
     * therefore show writes made by any other holder of the same file.
     */
    val prefs: SharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)


    val isSound get() =  prefs.getBoolean(isSoundKey, true)
    val isVocalSound get() =  prefs.getBoolean(isVocalSoundKey, true)
    val exerciseSoundPosition get() =  prefs.getInt(exerciseSoundPositionKey, 14)
    val restSoundPosition get() =  prefs.getInt(restSoundPositionKey, 14)
    val isCounterTimeUp get() =  prefs.getBoolean(counterTimeUpKey, false)
    val appearanceOption get() =  prefs.getInt(appearanceOptionKey,0)
    val isRemindMe get() =  prefs.getBoolean(isRemindMeKey, true)
    /**
     * Kept as hour:minute text, the form RemindMeTimeSetListener writes, with 8:00 when nothing is
     * stored.
     */
    val remindMeTime get() =  prefs.getString(remindMeTimeKey, "8:00").toString()

    fun setInt(key: String, value: Int) {
        prefs.edit { putInt(key, value) }
    }

    fun setBoolean(key: String, value: Boolean) {
        prefs.edit { putBoolean(key, value) }
    }
}
