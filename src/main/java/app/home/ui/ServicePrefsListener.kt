/*
 * Keeps the counter service's notification and voice prompts in step with the stored timer state.
 * A timer_state change drops the foreground notification when the timer is stopped and refreshes
 * it otherwise. A tabata_state change speaks the new phase, or a pause or reset message, when
 * sound and voice are both on, and refreshes the notification unless the phase is DONE. A set or
 * cycle change refreshes the notification only once both counters are positive. Text-to-speech is
 * created on the first phase change and configured by TtsInitListener.
 */
package app.home.ui

import android.content.SharedPreferences
import android.speech.tts.TextToSpeech
import com.elvilio.tabatatimer.R
import com.elvilio.tabatatimer.features.home.CounterService
import java.util.Locale

class ServicePrefsListener(private val service: CounterService):
    SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        when (key) {
            "timer_state" -> {
                if (service.prefUtils.timerState == TimerState.STOPPED.name) {
                    // Passing true removes the notification together with the foreground status.
                    service.stopForeground(true)
                } else {
                    log("updateNotification 111")
                    CounterService.showNotification(service)
                }
            }
            "tabata_state" -> {
                // The engine finishes initialising asynchronously in TtsInitListener, so the very
                // first prompt may arrive before it is ready.
                if (service.textToSpeech == null) {
                    service.textToSpeech = TextToSpeech(service, TtsInitListener(service))
                }
                if (service.settingsUtils.isSound) {
                    if (service.settingsUtils.isVocalSound) {
                        val prefUtils = service.prefUtils
                        // The raw phase string is the fallback. For example, a RUNNING timer with
                        // a phase that matches no Phase name speaks that string as it is.
                        var text = prefUtils.tabataState.toString()
                        val timerState = prefUtils.timerState
                        // Pause and stop messages take priority over the phase, so pausing during
                        // REST speaks the paused message, not the rest one.
                        if (timerState == TimerState.PAUSED.name) {
                            text = service.getString(R.string.workout_paused)
                        } else if (timerState == TimerState.STOPPED.name) {
                            text = service.getString(R.string.workout_reset)
                        } else if (timerState == TimerState.RUNNING.name) {
                            val tabataState = prefUtils.tabataState
                            if (tabataState == Phase.WARM_UP.name) {
                                text = service.getString(R.string.warm_up)
                            } else if (tabataState == Phase.EXCERCISE.name) {
                                text = service.getString(R.string.exercise)
                            } else if (tabataState == Phase.REST.name) {
                                text = service.getString(R.string.rest)
                            } else if (tabataState == Phase.CYCLE_REST.name) {
                                text = service.getString(R.string.recovery)
                            } else if (tabataState == Phase.DONE.name) {
                                text = service.getString(R.string.workout_done_msg)
                            }
                        }
                        if (service.textToSpeech != null) {
                            // QUEUE_FLUSH drops any prompt still playing, so only the latest
                            // change is heard; the text is lowercased using the device locale.
                            service.textToSpeech!!.speak(
                                text.lowercase(Locale.getDefault()),
                                TextToSpeech.QUEUE_FLUSH, null, null
                            )
                        }
                    }
                }
                log("updateNotification 222 prefUtils.tabataState " + service.prefUtils.tabataState)
                // Reaching DONE does not refresh the notification.
                if (service.prefUtils.tabataState != Phase.DONE.name) {
                    CounterService.showNotification(service)
                }
            }
            "set_no", "cycle_no" -> {
                log(
                    "updateNotification 333 prefUtils.setNo: " + service.prefUtils.setNo
                            + " prefUtils.cycleNo " + service.prefUtils.cycleNo
                )
                // Both counters must be above zero; for example, setNo 3 with cycleNo 0 skips the
                // refresh.
                if (service.prefUtils.setNo > 0 && service.prefUtils.cycleNo > 0) {
                    CounterService.showNotification(service)
                }
            }
        }
    }
}
