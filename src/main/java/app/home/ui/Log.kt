/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package app.home.ui

import android.util.Log

/** Writes a debug line to the Android log. */
fun log(message: String) {
    Log.d("TabataTimer", message)
}
