package app.home.ui

import android.app.Application
import android.content.Context
import android.media.MediaPlayer
import android.os.CountDownTimer
import androidx.core.content.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.data.DataRepository
import app.data.SettingsPreferences
import app.data.TabataPreferences
import app.data.entity.Preset
import com.elvilio.tabatatimer.R

class HomeViewModel(private val app: Application) : AndroidViewModel(app) {

    private val TAG: String = "ViewModel_Home"

    val preferences = TabataPreferences(app)
    val settings = SettingsPreferences(app)

    var currentPreset: Preset? = null /** Current selected tabata preset */
    private var phaseSeconds: Int = 0 /** Timer for the current phase */
    private var phaseLength: Int = 0 /** Timer for the total seconds of the current phase (ie 20 seconds for the exercise phase, and 10 seconds for rest phase) */

    val timerText = MutableLiveData<String>() /** LiveData for the text on the timer */
    val presetDetailsText = MutableLiveData<String>() /** LiveData for the text on the preset details */
    val statusText = MutableLiveData<String>() /** LiveData for the text on the status text view */
    val textColor = MutableLiveData<Int>() /** LiveData for the main text color on the Home UI  */
    val iconColor = MutableLiveData<Int>() /** LiveData for the settings icon color */
    val backgroundColorLive = MutableLiveData<Int>()

    private var countDownSeconds : Long = 0 /** Current countdown time (in seconds) */
    private var countUpSeconds : Long = 0 /** Current count up time (in seconds) */

    init {

        /** Set defaults */
        textColor.value = R.color.offwhite
        iconColor.value = R.color.offwhite
        backgroundColorLive.value = R.color.backgroundColor

        /** Check if the one time presets have been loaded to the db (not yet on first time startup) */
        if (preferences.oneTimePresetLoaded == 0) {

            /** Load the tabata preset to the db and save its id */
            preferences.setInt(preferences.presetIdKey, DataRepository.insertPreset(app, Preset(0, app.getString(R.string.tabata), 0, 1, 8, 60, 10, 20)).toInt())

            /** Mark the one time presets as loaded */
            preferences.setInt(preferences.oneTimePresetLoadedKey, 1)

            /** Load the tabata with cycles and hiit one time presets to the db */
            DataRepository.insertPreset(app, Preset(0, app.getString(R.string.tabata_with_cycles), 0, 3, 8, 60, 10, 20))
            // The one-time flag is set before these inserts, so only the first preset's id becomes
            // the selected preset.
            DataRepository.insertPreset(app, Preset(0, app.getString(R.string.hiit), 0, 1, 8, 60, 20, 40))

        }
        // This runs after the seeding above, so on first start it finds the newly inserted preset.
        updatePresetDetails()

    }

    /**
     * Gets the Preset from the database by the id, then sets preset details text
     */
    fun updatePresetDetails() {
        /** Get the current preset from the db */
        currentPreset = DataRepository.getPreset(app, preferences.presetId)

        // A local copy is used because currentPreset is a mutable property and cannot be smart
        // cast after the null check.
        val preset = currentPreset
        if (preset != null) {
            /** Set the text on the main screen */
            presetDetailsText.value = String.format(app.getString(R.string.main_screen_preset_details), preset.name, preset.exerciseInterval, preset.setsRestInterval, preset.totalSets, preset.totalCycles)

            /** Save the total cycles and sets for the rest of the app */
            preferences.prefs.edit { putInt("total_cycles", preset.totalCycles) }
            // These totals are written under raw keys into the same SharedPreferences that
            // TabataPreferences exposes.
            preferences.prefs.edit { putInt("total_sets", preset.totalSets) }
        }
    }

    /**
     * If the timer is running this will pause the timer
     */
    fun pauseIfRunning() {
        // The RUNNING check keeps this from hitting the resume branch of the PAUSED toggle, so it
        // can only pause.
        if (preferences.timerState == TimerState.RUNNING.name && preferences.tabataState != Phase.DONE.name) {
            setTimerState(TimerState.PAUSED)
        }
    }

    /**
     * Handle the next phase of the Tabata timer
     */
    private fun startPhase() {
        /** Set the timer state to running */
        preferences.setTimerState(TimerState.RUNNING.name)

        /** Get the current Tabata state to set the current phase */
        val currentPhase = preferences.tabataState

        /** WARMUP */
        if (currentPhase == Phase.WARM_UP.name) {
            /** Warm up always has a length of 5 seconds */
            phaseSeconds = 5

            /** Check if any intervals are saved (if the timer was paused) for the phase, then set the timer to that time instead */
            if (!settings.isCounterTimeUp && preferences.currentInterval > 0) {
                // Count-down mode resumes from the saved countdown reading, and count-up mode from
                // the saved count-up reading. A zero means nothing was saved, and the full phase
                // length is used.
                phaseSeconds = preferences.currentInterval
            } else if (settings.isCounterTimeUp && preferences.currentIntervalCountDownTime > 0) {
                phaseSeconds = phaseLength - preferences.currentIntervalCountDownTime + 1
            }

            /** Reset intervals to 0 */
            preferences.setInt(preferences.currentIntervalKey, 0)
            // Warm up always clears the saved intervals after reading them, whether or not it
            // resumed.
            preferences.setInt(preferences.currentIntervalCountDownKey, 0)

            /** Set the phase length */
            phaseLength = 5

            /** Call the startCountdown method with the new phaseSeconds value */
            startCountdown()
        }

        /** EXERCISE */
        else if (currentPhase == Phase.EXCERCISE.name) {
            /** Set the phase seconds to the current presets settings */
            phaseSeconds = currentPreset!!.exerciseInterval

            /** Check if any intervals are saved (if the timer was paused) for the phase, then set the timer to that time instead */
            if (!settings.isCounterTimeUp && preferences.currentInterval > 0) {
                // Resuming from a saved interval skips the set and cycle counting below, so a
                // paused exercise is not counted as a new set. phaseLength also keeps its value
                // from before the pause.
                phaseSeconds = preferences.currentInterval
            } else if (settings.isCounterTimeUp && preferences.currentIntervalCountDownTime > 0) {
                phaseSeconds = phaseLength - preferences.currentIntervalCountDownTime + 1
            } else {
                /** Reset intervals to 0 */
                preferences.setInt(preferences.currentIntervalKey, 0)
                preferences.setInt(preferences.currentIntervalCountDownKey, 0)

                /** Set the phase length */
                phaseLength = currentPreset!!.exerciseInterval


                /** Handle the cycle */
                if (preferences.cycleNo == 0) {

                    /** Set the cycle to 1 as it is starting from 0 */
                    preferences.setCycleNo(preferences.cycleNo + 1)

                    /** Reset setNo to zero as this will be the first set of this new cycle */
                    preferences.setSetNo(0)

                }

                /** Check if the cycle is not 0, and the cycle number is less than or equal to the total number of cycles set in the preset */
                else if (preferences.cycleNo != 0 && preferences.cycleNo <= currentPreset!!.totalCycles) {

                    /** Check if the set number is equal to the total sets set in the preset (the cycle is therefore finished) */
                    if (preferences.setNo == currentPreset!!.totalSets) {

                        /** Increment the cycle number, and reset the setNo to 0 */
                        preferences.setCycleNo(preferences.cycleNo + 1)

                        /** Reset setNo to zero as this will be the first set of this new cycle */
                        preferences.setSetNo(0)
                    }
                }

                /** Check if the set number is less than the total number of sets set in the preset */
                if (preferences.setNo < currentPreset!!.totalSets) {
                    /** Increment set no */
                    preferences.setSetNo(preferences.setNo + 1)
                }
            }

            /** Clear any saved intervals so they are not reused by the next phase */
            preferences.setInt(preferences.currentIntervalKey, 0)
            // These clears run on every exercise path, after any saved interval has been read, so
            // a saved value is used once only.
            preferences.setInt(preferences.currentIntervalCountDownKey, 0)

            /** Call the startCountdown method with the new phaseSeconds value */
            startCountdown()
        }

        /** REST */
        else if (currentPhase == Phase.REST.name) {
            /** Set the phase seconds to the current presets settings */
            phaseSeconds = currentPreset!!.setsRestInterval

            /** Check if any intervals are saved (if the timer was paused) for the phase, then set the timer to that time instead */
            if (!settings.isCounterTimeUp && preferences.currentInterval > 0) {
                phaseSeconds = preferences.currentInterval
            } else if (settings.isCounterTimeUp && preferences.currentIntervalCountDownTime > 0) {
                phaseSeconds = phaseLength - preferences.currentIntervalCountDownTime + 1
            }

            /** Reset intervals to 0 */
            preferences.setInt(preferences.currentIntervalKey, 0)
            preferences.setInt(preferences.currentIntervalCountDownKey, 0)

            /** Set the phase length */
            phaseLength = currentPreset!!.setsRestInterval

            /** Call the startCountdown method with the new phaseSeconds value */
            startCountdown()
        }

        /** CYCLE_REST */
        else if (currentPhase == Phase.CYCLE_REST.name) {
            /** Set the phase seconds to the current presets settings */
            phaseSeconds = currentPreset!!.cyclesRestInterval

            /** Check if any intervals are saved (if the timer was paused) for the phase, then set the timer to that time instead */
            if (!settings.isCounterTimeUp && preferences.currentInterval > 0) {
                phaseSeconds = preferences.currentInterval
            } else if (settings.isCounterTimeUp && preferences.currentIntervalCountDownTime > 0) {
                phaseSeconds = phaseLength - preferences.currentIntervalCountDownTime + 1
            }

            /** Reset intervals to 0 */
            preferences.setInt(preferences.currentIntervalKey, 0)
            preferences.setInt(preferences.currentIntervalCountDownKey, 0)

            /** Set the phase length */
            phaseLength = currentPreset!!.cyclesRestInterval

            /** Call the startCountdown method with the new phaseSeconds value */
            startCountdown()
        }
    }

    /**
     * Handle the countdown timer
     */
    private fun startCountdown() {
        // One extra second is added to the timer because onTick divides millisUntilFinished by
        // 1000 and drops the fraction. A 20 second phase runs for 21000 ms, so a tick at 20500 ms
        // shows 20 rather than 19.
        phaseSeconds += 1

        /** Stop any countdown still running, so two timers never tick at once */
        stopCountdown()

        /** countDownSeconds and countUpSeconds keep track of the current count of the timer, so the app can be safely paused and started again */
        countDownTimer = object : CountDownTimer((phaseSeconds * 1000).toLong(), 1000) {
            override fun onFinish() {
                if (settings.isCounterTimeUp) {
                    // In count-up mode the final value shown is the full phase length, not 0.
                    timerText.value = phaseLength.toString()
                    preferences.setCountDownTime(phaseLength.toString())
                } else {
                    timerText.value = "0"
                    preferences.prefs.edit { putString("count_down_time", "0") }
                }

                /** If the timer state is 'RUNNING' then the user has not paused the timer */
                if (preferences.timerState == TimerState.RUNNING.name) {
                    // A pause cancels the timer and sets PAUSED, so the phase only advances when
                    // the timer ran out while RUNNING.
                    moveToNextState()
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                val seconds: Long = millisUntilFinished / 1000
                if (settings.isCounterTimeUp) {
                    // The count-up value is phaseLength minus the remaining seconds plus one. With
                    // phaseLength 20, a reading of 20 remaining seconds shows 1, and a reading of
                    // 1 shows 20.
                    timerText.value = ((phaseLength - seconds) + 1).toString()
                    preferences.setCountDownTime(((phaseLength - seconds) + 1).toString())
                } else {
                    timerText.value = seconds.toString()
                    preferences.setCountDownTime(seconds.toString())
                }

                /** Handle sound */
                if (seconds in 0..2 && settings.isSound) {
                    val tabataState = preferences.tabataState
                    if (tabataState == Phase.EXCERCISE.name) {
                        exerciseSound?.start()

                    } else if (tabataState == Phase.REST.name) {
                        restSound?.start()
                    }
                }

                /** Update the countDownSeconds and countUpSeconds vars (so the timer can be safely paused) */
                countDownSeconds = seconds
                // A pause saves the countdown reading to currentIntervalKey and the count-up
                // reading to currentIntervalCountDownKey.
                countUpSeconds = (phaseLength - seconds) + 1

            }
        }
        countDownTimer!!.start()
    }

    /**
     * Stop the Countdown timer
     */
    private fun stopCountdown() {
        // Cancelling a null timer is skipped, so stopping twice does nothing.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Given a TimerState, change and update the UI
     */
    fun setTimerState(state: TimerState) {
        // STOPPED writes its resets by raw key. Setting tabata_state to DONE also makes
        // pauseIfRunning do nothing afterwards.
        when (state) {
            /** STOPPED */
            TimerState.STOPPED -> {
                /** Reset the cycle number */
                app.getSharedPreferences("shared_prefs_tabata_timer", Context.MODE_PRIVATE).edit { putInt("cycle_no", 0) }
                /** Reset the set number */
                app.getSharedPreferences("shared_prefs_tabata_timer", Context.MODE_PRIVATE).edit { putInt("set_no", 0) }
                /** Reset the current interval */
                app.getSharedPreferences("shared_prefs_tabata_timer", Context.MODE_PRIVATE).edit { putInt("current_tabata_state_interval", 0) }
                app.getSharedPreferences("shared_prefs_tabata_timer", Context.MODE_PRIVATE).edit { putInt("current_tabata_state_interval_count_down_time_up", 0) }
                /** Set the timer state to stopped */
                app.getSharedPreferences("shared_prefs_tabata_timer", Context.MODE_PRIVATE).edit { putString("timer_state", TimerState.STOPPED.name) }
                /** Set the tabata state to done */
                app.getSharedPreferences("shared_prefs_tabata_timer", Context.MODE_PRIVATE).edit { putString("tabata_state", Phase.DONE.name) }

                /** Stop the countdown */
                stopCountdown()
            }

            /** RUNNING */
            TimerState.RUNNING -> {
                /** Set the timer state to running */
                preferences.setTimerState(TimerState.RUNNING.name)

                /** Set the Tabata phase to warm up */
                preferences.setTabataState(Phase.WARM_UP.name)

                /** Start the Tabata timer (ie warm up phase) */
                startPhase()
            }

            /** PAUSED */
            TimerState.PAUSED -> {
                // PAUSED works as a toggle: a second call while already paused resumes the current
                // phase from the saved interval.
                if (preferences.timerState == TimerState.PAUSED.name) {
                    /** If timer state is already paused, then the timer button was pressed, so start timer again */
                    preferences.setTimerState(TimerState.RUNNING.name)
                    startPhase()
                } else {
                    /** Pause the timer */
                    preferences.setTimerState(TimerState.PAUSED.name)

                    /** Save the current countdown, so that when the user returns to the app, it will continue from the time they left it at */
                    preferences.setInt(preferences.currentIntervalKey, countDownSeconds.toInt())
                    countDownSeconds -= 1
                    preferences.setInt(preferences.currentIntervalCountDownKey, countUpSeconds.toInt())

                    /** Pause the countdown */
                    countDownTimer?.cancel()
                }
            }
        }
    }

    /**
     * Move to the next phase
     */
    private fun moveToNextState() {
        // DONE has no branch here and leaves the state unchanged.
        when (preferences.tabataState) {
            Phase.WARM_UP.name -> preferences.setTabataState(Phase.EXCERCISE.name)

            Phase.EXCERCISE.name -> preferences.setTabataState(Phase.REST.name)

            Phase.REST.name -> {
                /** Check if the set number is equal to the total number of sets (therefore the cycle has finished) */
                if (preferences.setNo == currentPreset!!.totalSets) {
                    preferences.setTabataState(Phase.CYCLE_REST.name)
                } else {
                    preferences.setTabataState(Phase.EXCERCISE.name)
                }
            }

            Phase.CYCLE_REST.name -> {
                /** Check if the cycle number is equal to the total number of cycles (therefore the workout has finished) */
                if (preferences.cycleNo == currentPreset!!.totalCycles) {
                    preferences.setTabataState(Phase.DONE.name)
                    preferences.setTimerState(TimerState.STOPPED.name)
                } else {
                    preferences.setTabataState(Phase.EXCERCISE.name)
                }
            }
        }

        /** Stop the countdown */
        stopCountdown()

        // The old timer is cancelled before the next phase starts, so two timers never tick at
        // once.
        if (preferences.tabataState != Phase.DONE.name) {
            /** Start the next phase */
            startPhase()
        } else {
            /** If true, then it has reached the end of the Tabata load, so move to done phase */
            setTimerState(TimerState.STOPPED)
        }

    }

    companion object {
        /**
         * countDownTimer lives in the companion object, so it is shared by every HomeViewModel.
         * stopCountdown cancels whichever timer was started last.
         */
        var countDownTimer: CountDownTimer? = null

        /** The home screen loads the sounds, and the service's timer plays them */
        var restSound: MediaPlayer? = null /** Sound for the rest phase */
        var exerciseSound: MediaPlayer? = null /** Sound for the exercise phase */
    }
}
