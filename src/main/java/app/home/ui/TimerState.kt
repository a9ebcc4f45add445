/*
 * Run states of the timer; their names are what the preferences hold and get compared to.
 */
package app.home.ui

enum class TimerState {STOPPED, RUNNING, PAUSED}
