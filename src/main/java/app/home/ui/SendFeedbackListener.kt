/*
 * Send-button handler for the feedback dialog. It turns the typed text into an email draft with
 * build and device details and hands it to a mail app the user picks from a chooser. The dialog
 * closes on every tap, whether or not anything was sent.
 */
package app.home.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ui.binding.DialogBinding
import com.elvilio.tabatatimer.R

class SendFeedbackListener(
    private val activity: HomeActivityBase,
    private val binding: DialogBinding,
    private val dialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        val message: String = binding.etInput.text.toString()
        // Empty input sends nothing; text made only of spaces still counts as a message, because
        // it is not trimmed.
        if (message.isNotEmpty()) {
            // The body order is: intro text, the user's message, a header, then fixed build fields
            // and the Build values for brand, model, SDK level and manufacturer, each on its own
            // line.
            val fMsg = StringBuffer()
                .append("\n\n")
                .append(activity.getString(R.string.send_feedback_text))
                .append("\n\n")
                .append(message)
                .append("\n\n")
                .append(activity.getString(R.string.send_feedback_header))
                .append("\n\n")
                .append("verion_name: 1.0.7").append("\n")
                .append("verion_code: 8").append("\n")
                .append("debug: false").append("\n")
                .append("brand: " + Build.BRAND).append("\n")
                .append("model: " + Build.MODEL).append("\n")
                .append("android_os: " + Build.VERSION.SDK_INT).append("\n")
                .append("manufactorer: " + Build.MANUFACTURER).append("\n")
                .append("\n\n")
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.data = Uri.parse("mailto:support@mail.example")
            // The rfc822 type steers the chooser toward mail apps, and EXTRA_EMAIL holds the
            // recipient as a one-element array.
            emailIntent.type = "message/rfc822"
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
            emailIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                "Feedback/ Suggestions for " + activity.getString(R.string.app_name)
            )
            emailIntent.putExtra(Intent.EXTRA_TEXT, fMsg.toString())
            activity.startActivity(
                Intent.createChooser(
                    emailIntent,
                    activity.getString(R.string.choose_email_client)
                )
            )
        }
        // This is outside the if, so an empty message just closes the dialog.
        dialog.dismiss()
    }
}
