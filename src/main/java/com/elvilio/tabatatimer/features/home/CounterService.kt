/*
 * Runs the workout timer's foreground service. Action intents from the home screen and the
 * notification buttons arrive in onStartCommand, which turns them into timer-state changes on its
 * own HomeViewModel. A ServicePrefsListener is registered on the shared preferences from onCreate
 * until onDestroy, and a TextToSpeech engine lives for the same span. showNotification reads the
 * same preferences file to build a custom notification for the current phase and timer state,
 * wires its buttons back to this service as new action intents, and promotes the service to the
 * foreground.
 */
package com.elvilio.tabatatimer.features.home

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.IBinder
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.data.SettingsPreferences
import app.data.TabataPreferences
import app.home.ui.HomeViewModel
import app.home.ui.Phase
import app.home.ui.ServicePrefsListener
import app.home.ui.TimerState
import com.elvilio.tabatatimer.R
import java.util.Locale

class CounterService : Service() {

    private val tag = "CounterService"
    /**
     * Created directly rather than through a ViewModelProvider, so the service holds its own
     * instance and reads timer state through viewModel.preferences.
     */
    private lateinit var viewModel: HomeViewModel

    lateinit var settingsUtils: SettingsPreferences
    lateinit var prefUtils: TabataPreferences

    private lateinit var preferences: SharedPreferences
    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly, so an
     * unreferenced listener could be collected and stop firing.
     */
    private var preferenceListener: SharedPreferences.OnSharedPreferenceChangeListener? = null
    /**
     * Nullable because the engine is only usable after its asynchronous init callback; the
     * language is set only when that callback does not report ERROR.
     */
    var textToSpeech: TextToSpeech? = null

    override fun onCreate() {
        super.onCreate()

        viewModel = HomeViewModel(this.application)
        prefUtils = TabataPreferences(this)
        settingsUtils = SettingsPreferences(this)

        // Same preferences file that showNotification reads, so a change seen by the listener
        // matches what the notification shows.
        preferences = getSharedPreferences("shared_prefs_tabata_timer", Context.MODE_PRIVATE)
        preferenceListener = ServicePrefsListener(this)
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener)

        textToSpeech = TextToSpeech(this,
            TextToSpeech.OnInitListener { status ->
                if (status != TextToSpeech.ERROR) {
                    textToSpeech?.let {
                        it.language = Locale.US
                    }
                }
            })
    }

    override fun onDestroy() {
        // Unregistered here to pair with the registration in onCreate, so a destroyed service gets
        // no more preference callbacks.
        preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener)
        // Releases the speech engine's connection, which would otherwise outlive the service.
        textToSpeech?.shutdown()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // An intent with no action, or a null intent after a restart, matches no branch and
        // changes nothing.
        when (intent?.action) {
            "action_start_workout" -> {
                // Starts only from a fully finished state (STOPPED and DONE); in every other state
                // the same play action pauses a running timer, e.g. RUNNING during EXCERCISE
                // pauses it.
                if (viewModel.preferences.timerState == TimerState.STOPPED.name &&
                    viewModel.preferences.tabataState == Phase.DONE.name
                ) {
                    // Reloads the selected preset before running, so the totals and durations are
                    // current.
                    viewModel.updatePresetDetails()
                    viewModel.setTimerState(TimerState.RUNNING)
                } else {
                    viewModel.pauseIfRunning()
                }
            }
            "action_resume_workout" -> {
                if (viewModel.preferences.timerState == TimerState.PAUSED.name &&
                    viewModel.preferences.tabataState != Phase.DONE.name
                ) {
                    viewModel.setTimerState(TimerState.PAUSED)
                }
            }
            "action_pause_workout" -> {
                viewModel.pauseIfRunning()
            }
            "action_reset_workout" -> {
                // Removes the foreground notification before the timer is set to STOPPED.
                stopForeground(true)
                viewModel.setTimerState(TimerState.STOPPED)
            }
        }

        // Uses the base Service restart mode; a restart can deliver the null intent that the when
        // above ignores.
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * The service is used only through startService, so binding is refused.
     */
    override fun onBind(intent: Intent): IBinder? = null

    companion object {
        /**
         * Takes a CounterService, not any Context, because it ends by calling startForeground on
         * it.
         */
        fun showNotification(context: CounterService) {
            val pendingIntent = PendingIntent.getActivity(
                context, 0,
                Intent(context, HomeActivityNew::class.java), 0
            )

            val preferences = context.getSharedPreferences(
                "shared_prefs_tabata_timer",
                Context.MODE_PRIVATE
            )

            // Missing keys read as 0; with set_no 2, total_sets 8, cycle_no 1 and total_cycles 3
            // the text is "Sets: 2/8. Cycles: 1/3".
            val info =
                "Sets: ${preferences.getInt("set_no", 0)}/${preferences.getInt(
                    "total_sets",
                    0
                )}. Cycles: ${preferences.getInt("cycle_no", 0)}/${preferences.getInt(
                    "total_cycles",
                    0
                )}"

            // The same RemoteViews backs both the collapsed and the expanded layout; the title
            // reads as the app name, " . " and the raw phase name, e.g. "… . REST".
            val remoteViews = RemoteViews(context.packageName, R.layout.notification_layout).apply {
                setTextViewText(
                    R.id.tv_app_name,
                    context.getString(R.string.app_name) + " . " + preferences.getString(
                        "tabata_state",
                        Phase.DONE.name
                    )
                )
                setTextViewText(
                    R.id.tv_status,
                    preferences.getString("timer_state", TimerState.STOPPED.name)
                )
                setTextViewText(R.id.tv_info, info)
            }

            // Picks the background image and accent colour for the stored phase. tabata_state is
            // compared with the Phase names.
            val notificationColor = when (preferences.getString(
                "tabata_state",
                Phase.DONE.name
            )) {
                // Warm-up hides the sets and cycles line and shows only the warm-up background.
                Phase.WARM_UP.name -> {
                    remoteViews.apply {
                        setViewVisibility(R.id.iv_background_warmup, View.VISIBLE)
                        setViewVisibility(R.id.iv_background_exercise, View.GONE)
                        setViewVisibility(R.id.iv_background_rest, View.GONE)
                        setViewVisibility(R.id.iv_background_cycle_rest, View.GONE)
                        setViewVisibility(R.id.tv_info, View.GONE)
                    }
                    android.R.color.holo_orange_light
                }

                Phase.EXCERCISE.name -> {
                    remoteViews.apply {
                        setViewVisibility(R.id.iv_background_warmup, View.GONE)
                        setViewVisibility(R.id.iv_background_exercise, View.VISIBLE)
                        setViewVisibility(R.id.iv_background_rest, View.GONE)
                        setViewVisibility(R.id.iv_background_cycle_rest, View.GONE)
                        setViewVisibility(R.id.tv_info, View.VISIBLE)
                    }
                    android.R.color.holo_red_light
                }

                Phase.REST.name -> {
                    remoteViews.apply {
                        setViewVisibility(R.id.iv_background_warmup, View.GONE)
                        setViewVisibility(R.id.iv_background_exercise, View.GONE)
                        setViewVisibility(R.id.iv_background_rest, View.VISIBLE)
                        setViewVisibility(R.id.iv_background_cycle_rest, View.GONE)
                        setViewVisibility(R.id.tv_info, View.VISIBLE)
                    }
                    android.R.color.holo_green_light
                }

                Phase.CYCLE_REST.name -> {
                    remoteViews.apply {
                        setViewVisibility(R.id.iv_background_warmup, View.GONE)
                        setViewVisibility(R.id.iv_background_exercise, View.GONE)
                        setViewVisibility(R.id.iv_background_rest, View.GONE)
                        setViewVisibility(R.id.iv_background_cycle_rest, View.VISIBLE)
                        setViewVisibility(R.id.tv_info, View.VISIBLE)
                    }
                    android.R.color.holo_blue_light
                }

                else -> {
                    if (preferences.getString(
                            "tabata_state",
                            Phase.DONE.name
                        ) == Phase.DONE.name
                    ) {
                        remoteViews.apply {
                            setViewVisibility(R.id.tv_info, View.GONE)
                        }
                    }
                    android.R.color.darker_gray
                }

            }

            // reset button
            val intentReset = Intent(context, CounterService::class.java).apply {
                action = "action_reset_workout"
            }
            // All service PendingIntents use request code 0, but their Intents differ by action,
            // so the system keeps them as separate PendingIntents rather than merging them.
            val piReset = PendingIntent.getService(context, 0, intentReset, 0)
            remoteViews.setOnClickPendingIntent(R.id.iv_reset, piReset)

            // start, resume and pause button
            if (preferences.getString(
                    "timer_state",
                    TimerState.STOPPED.name
                ) == TimerState.PAUSED.name
            ) {
                val intentResume = Intent(context, CounterService::class.java).apply {
                    action = "action_resume_workout"
                }
                val piResume = PendingIntent.getService(context, 0, intentResume, 0)
                remoteViews.setOnClickPendingIntent(R.id.iv_play, piResume)
            } else {
                val intentStart = Intent(context, CounterService::class.java).apply {
                    action = "action_start_workout"
                }
                val piStart = PendingIntent.getService(context, 0, intentStart, 0)
                remoteViews.setOnClickPendingIntent(R.id.iv_play, piStart)
            }

            // The icon mirrors that choice: a play icon when paused, a pause icon in every other
            // state, including STOPPED.
            remoteViews.setImageViewResource(
                R.id.iv_play,
                if (preferences.getString(
                        "timer_state",
                        TimerState.STOPPED.name
                    ) == TimerState.PAUSED.name
                ) R.drawable.vector_play_notification else R.drawable.vector_pause_notification

            )



            // The channel id must match the channel created below on Android O and later, or the
            // notification is not shown there.
            var notificationBuilder = NotificationCompat.Builder(
                context,
                "examplestudio_tabatatimer_notification_channel_id"
            ).apply {
                setSmallIcon(R.drawable.ic_notification_bw)
                setCustomContentView(remoteViews)
                setCustomBigContentView(remoteViews)
                setNumber(0)
                setContentIntent(pendingIntent)
                setColorized(true)
                setOngoing(true)
            }

            // Context.getColor(int) exists only from API 23, so older devices keep the default
            // accent colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                notificationBuilder = notificationBuilder.setColor(
                    context.getColor(notificationColor)
                )
            }

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            var channel: NotificationChannel? = null

            // Channels are required from Android O; creating one again with the same id does not
            // duplicate it. Low importance with no sound or vibration keeps each rebuild of the
            // notification silent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channel = NotificationChannel(
                    "examplestudio_tabatatimer_notification_channel_id",
                    "examplestudio_tabatatimer_notification_channel_name",
                    NotificationManager.IMPORTANCE_LOW
                ).apply {
                    setShowBadge(false)

                    setSound(null, null)
                    vibrationPattern = null

                    // Shows the full custom view on the lock screen.
                    lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                }


            }

            if (null != channel && null != notificationManager) {
                notificationManager.createNotificationChannel(channel)
            }


            val notification = notificationBuilder.build()
            // The fixed id 101 makes each call replace the same ongoing notification instead of
            // adding a new one.
            context.startForeground(101, notification)
        }
    }

}
