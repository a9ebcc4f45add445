/*
 * When the text-to-speech engine reports its init result, sets US English, unless init failed or
 * the service holds no engine.
 */
package app.home.ui

import android.speech.tts.TextToSpeech
import com.elvilio.tabatatimer.features.home.CounterService
import java.util.Locale

class TtsInitListener(private val service: CounterService): TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        if (status != TextToSpeech.ERROR && service.textToSpeech != null) {
            service.textToSpeech!!.language = Locale.US
        }
    }
}
