/*
 * Drives the home screen: it shows the current phase, countdown and set and cycle progress, and
 * forwards workout commands to CounterService. Buttons and launch intents call startWorkout,
 * resumeWorkout or resetWorkout, which only send an action intent to the service; the service
 * changes the stored timer state. While the activity is resumed, a HomeActivityPrefsListener
 * watches the same preferences file. onResume reloads the preset, prepares the phase sounds and
 * refreshes the views through updateControlVisibility and updateColors, which read
 * tabataPreferences and push colour and text values into the inherited viewModel. onPause removes
 * the listener and stops the service once the workout is finished.
 */
package com.elvilio.tabatatimer.features.home

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.data.SettingsPreferences
import app.home.ui.HomeActivityBase
import app.home.ui.HomeActivityPrefsListener
import app.home.ui.HomeViewModel
import app.home.ui.Phase
import app.home.ui.TimerState
import com.elvilio.tabatatimer.R
import com.elvilio.tabatatimer.features.presets.PresetsListActivity

class HomeActivityNew : HomeActivityBase() {

    private lateinit var settingsUtils: SettingsPreferences

    private lateinit var preferences: SharedPreferences
    private var preferenceListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    /**
     * Uses an explicit intent with startService, so the service is created if needed and receives
     * the action in onStartCommand.
     */
    fun sendServiceAction(action: String) {
        Intent(this, CounterService::class.java).apply { this.action = action }.also { startService(it) }
    }

    /**
     * Appearance option 0 keeps a fixed background and colours the text by phase; any other option
     * keeps the text fixed and colours the background by phase. For example, option 1 in REST sets
     * green_background and the rest label.
     */
    fun updateColors() {
        if (settingsUtils.appearanceOption == 0) {
            viewModel.iconColor.value = R.color.offwhite
            viewModel.backgroundColorLive.value = R.color.backgroundColor
        } else {
            viewModel.textColor.value = R.color.backgroundColor
            viewModel.iconColor.value = R.color.textSecondaryDarkColor
        }

        // A null or unknown phase matches no branch, which leaves the colours and status text as
        // they were.
        when (tabataPreferences.tabataState) {
            Phase.WARM_UP.name -> {
                if (settingsUtils.appearanceOption == 0) {
                    viewModel.textColor.value = android.R.color.holo_orange_light
                } else {
                    viewModel.backgroundColorLive.value = android.R.color.holo_orange_light
                }
                viewModel.statusText.value = getString(R.string.warm_up)
            }
            Phase.EXCERCISE.name -> {
                if (settingsUtils.appearanceOption == 0) {
                    viewModel.textColor.value = android.R.color.holo_red_light
                } else {
                    viewModel.backgroundColorLive.value = R.color.red_background
                }
                viewModel.statusText.value = getString(R.string.exercise)
            }
            Phase.REST.name -> {
                if (settingsUtils.appearanceOption == 0) {
                    viewModel.textColor.value = android.R.color.holo_green_light
                } else {
                    viewModel.backgroundColorLive.value = R.color.green_background
                }
                viewModel.statusText.value = getString(R.string.rest)
            }
            Phase.CYCLE_REST.name -> {
                if (settingsUtils.appearanceOption == 0) {
                    viewModel.textColor.value = android.R.color.holo_blue_bright
                } else {
                    viewModel.backgroundColorLive.value = R.color.blue_background
                }

                viewModel.statusText.value = getString(R.string.recovery)
            }
            Phase.DONE.name -> {
                viewModel.statusText.value = ""
            }
        }

        updateCycleSetViews()
    }

    /**
     * RUNNING shows the countdown and control buttons. PAUSED swaps the buttons for the resume
     * panel. STOPPED shows only the start layout and resets the colours. Any other value changes
     * nothing.
     */
    fun updateControlVisibility() {

        when (tabataPreferences.timerState) {
            TimerState.RUNNING.name -> {
                binding.contentHome.llStartWorkout.visibility = View.GONE
                binding.contentHome.llCountdown.visibility = View.VISIBLE
                binding.contentHome.contentHomeCycleSet.layoutCycleSet.visibility = View.VISIBLE
                binding.contentHome.tvInfo.visibility = View.VISIBLE
                binding.contentHome.tvStatusName.visibility = View.VISIBLE
                binding.contentHome.llButtons.visibility = View.VISIBLE
                binding.contentHome.contentHomeResume.llTabataResume.visibility = View.GONE
            }
            TimerState.PAUSED.name -> {
                binding.contentHome.llStartWorkout.visibility = View.GONE
                binding.contentHome.llCountdown.visibility = View.VISIBLE
                binding.contentHome.contentHomeCycleSet.layoutCycleSet.visibility = View.VISIBLE
                binding.contentHome.tvInfo.visibility = View.GONE
                binding.contentHome.llButtons.visibility = View.GONE
                binding.contentHome.contentHomeResume.llTabataResume.visibility = View.VISIBLE
            }
            TimerState.STOPPED.name -> {
                binding.contentHome.llStartWorkout.visibility = View.VISIBLE
                binding.contentHome.llCountdown.visibility = View.GONE
                binding.contentHome.contentHomeCycleSet.layoutCycleSet.visibility = View.GONE
                binding.contentHome.tvInfo.visibility = View.GONE
                binding.contentHome.tvStatusName.visibility = View.GONE
                binding.contentHome.llButtons.visibility = View.GONE
                binding.contentHome.contentHomeResume.llTabataResume.visibility = View.GONE

                viewModel.textColor.value = R.color.offwhite
                viewModel.iconColor.value = R.color.offwhite
                viewModel.backgroundColorLive.value = R.color.backgroundColor
            }
        }
    }

    fun updateCycleSetViews() {
        // toString turns a null phase into "null", which matches none of the checks. contains is a
        // substring test, so the REST check also matches CYCLE_REST.
        val state = tabataPreferences.tabataState.toString()
        if (state.contains(Phase.EXCERCISE.name) || state.contains(Phase.REST.name) || state.contains(Phase.CYCLE_REST.name)) {
            binding.contentHome.contentHomeCycleSet.layoutCycleSet.visibility = View.VISIBLE
            binding.contentHome.contentHomeCycleSet.tvCycles.text =
                tabataPreferences.cycleNo.toString()
            binding.contentHome.contentHomeCycleSet.tvTotalCycles.text =
                viewModel.currentPreset?.totalCycles.toString()
            binding.contentHome.contentHomeCycleSet.tvSets.text = tabataPreferences.setNo.toString()
            binding.contentHome.contentHomeCycleSet.tvTotalSets.text =
                viewModel.currentPreset?.totalSets.toString()
        } else {
            binding.contentHome.contentHomeCycleSet.layoutCycleSet.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        settingsUtils = SettingsPreferences(this)

        // A launch intent carrying one of the service actions is handled the same way as the
        // matching button press.
        when (intent?.action) {
            "action_start_workout" -> startWorkout(null)
            "action_resume_workout" -> resumeWorkout(null)
            "action_reset_workout" -> resetWorkout(null)
        }

        // A presetId of -1 or a preset that failed to load means none is selected, so the workout
        // layout is disabled until one is chosen.
        if (tabataPreferences.presetId == -1 || viewModel.currentPreset == null) {
            Toast.makeText(this, getString(R.string.select_preset), Toast.LENGTH_SHORT).show()
            binding.contentHome.layoutWorkout.isEnabled = false
        } else {
            binding.contentHome.layoutWorkout.isEnabled = true
        }
    }

    override fun onPause() {
        super.onPause()

        // unregister pref listener
        preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener)

        // The service is stopped only when the workout is both STOPPED and DONE, so a running or
        // paused workout keeps its service after the screen is left.
        if (tabataPreferences.timerState == TimerState.STOPPED.name && tabataPreferences.tabataState == Phase.DONE.name) {
            stopService(Intent(this, CounterService::class.java))
        }
    }

    override fun onResume() {
        super.onResume()

        // register pref listener
        preferences = getSharedPreferences("shared_prefs_tabata_timer", Context.MODE_PRIVATE)
        preferenceListener = HomeActivityPrefsListener(this)
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener)

        // Makes the hardware volume keys adjust the music stream that the phase sounds use.
        volumeControlStream = AudioManager.STREAM_MUSIC

        setupAds()
        binding.fbBannerContainer.addView(bannerView)

        // Runs before the sounds and views below, so a preset chosen on the presets screen is
        // picked up on return.
        viewModel.updatePresetDetails() // update current preset

        // Position 0 means no sound. The players go into HomeViewModel's companion fields, so they
        // are shared with every HomeViewModel instance, including the one the service creates.
        if (viewModel.settings.exerciseSoundPosition != 0) {
            HomeViewModel.exerciseSound =
                MediaPlayer.create(
                    application,
                    getSoundFromPosition(viewModel.settings.exerciseSoundPosition)
                )
        }

        if (viewModel.settings.restSoundPosition != 0) {
            HomeViewModel.restSound =
                MediaPlayer.create(
                    application,
                    getSoundFromPosition(viewModel.settings.restSoundPosition)
                )
        }

        // The countdown text is read straight from the stored string, shown as "0" when nothing is
        // stored.
        binding.contentHome.tvCountdown.text =
            tabataPreferences.prefs.getString("count_down_time", "0")

        // Visibility runs first, then updateColors sets the phase colours, status text and
        // progress on top of it.
        updateControlVisibility()
        updateColors()
    }

    fun showPresets(view: View?) {
        startActivity(Intent(this, PresetsListActivity::class.java))
    }

    fun startWorkout(view: View?) {
        // The same preset check as in onCreate, repeated because the preset can be missing when
        // the button is pressed; with no preset, no action is sent.
        if (tabataPreferences.presetId == -1 || viewModel.currentPreset == null) {
            Toast.makeText(this, this.getString(R.string.select_preset), Toast.LENGTH_SHORT).show()
            binding.contentHome.layoutWorkout.isEnabled = false
        } else {
            binding.contentHome.layoutWorkout.isEnabled = true
            sendServiceAction("action_start_workout")
        }
    }

    fun resumeWorkout(view: View?) {
        sendServiceAction("action_resume_workout")
    }

    fun resetWorkout(view: View?) {
        sendServiceAction("action_reset_workout")
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
