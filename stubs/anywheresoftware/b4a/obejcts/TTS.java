// Stand-in for the B4A TTS library, over android.speech.tts.TextToSpeech.
package anywheresoftware.b4a.obejcts;

import android.speech.tts.TextToSpeech;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TTS extends AbsObjectWrapper<TextToSpeech> {
    public void Initialize(BA ba, String eventName) {
        // Raises no Ready event, unlike B4A's TTS.
        setObject(new TextToSpeech(ba.context, status -> { }));
    }

    public void Speak(String text, boolean clearQueue) {
        getObject().speak(text, clearQueue ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, null);
    }

    public void Stop() {
        getObject().stop();
    }
}
