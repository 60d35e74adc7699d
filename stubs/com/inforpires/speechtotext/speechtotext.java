// Stand-in for the speechtotext library, over android.speech.SpeechRecognizer: the recognizer's
// callbacks raise EVENT_onResults(words), EVENT_onError(code), EVENT_onEndOfSpeech and EVENT_onRmsChanged(dB).
package com.inforpires.speechtotext;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import anywheresoftware.b4a.BA;

public class speechtotext {
    private BA ba;
    private String eventName;
    private SpeechRecognizer recognizer;

    public static class recognizerIntent {
        public static final String ACTION_VOICE_SEARCH_HANDS_FREE = RecognizerIntent.ACTION_VOICE_SEARCH_HANDS_FREE;
        public static final String EXTRA_CALLING_PACKAGE = RecognizerIntent.EXTRA_CALLING_PACKAGE;
        public static final String EXTRA_LANGUAGE_MODEL = RecognizerIntent.EXTRA_LANGUAGE_MODEL;
        public static final String LANGUAGE_MODEL_FREE_FORM = RecognizerIntent.LANGUAGE_MODEL_FREE_FORM;
        public static final String EXTRA_MAX_RESULTS = RecognizerIntent.EXTRA_MAX_RESULTS;
        public static final String EXTRA_PARTIAL_RESULTS = RecognizerIntent.EXTRA_PARTIAL_RESULTS;
    }

    public void initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
    }

    public static boolean isRecognitionAvailable(BA ba) {
        return SpeechRecognizer.isRecognitionAvailable(ba.context);
    }

    public void createSpeechRecognizer() {
        recognizer = SpeechRecognizer.createSpeechRecognizer(ba.context);
        recognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onResults(Bundle results) {
                ba.raiseEvent(speechtotext.this, eventName + "_onResults",
                        results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION));
            }

            @Override
            public void onError(int error) {
                ba.raiseEvent(speechtotext.this, eventName + "_onError", error);
            }

            @Override
            public void onEndOfSpeech() {
                ba.raiseEvent(speechtotext.this, eventName + "_onEndOfSpeech");
            }

            @Override
            public void onRmsChanged(float rmsdB) {
                ba.raiseEvent(speechtotext.this, eventName + "_onRmsChanged", rmsdB);
            }

            @Override
            public void onReadyForSpeech(Bundle params) {
            }

            @Override
            public void onBeginningOfSpeech() {
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
            }
        });
    }

    public void startListening(Intent intent) {
        recognizer.startListening(intent);
    }

    public void stopListening() {
        recognizer.stopListening();
    }

    public void destroy() {
        recognizer.destroy();
    }
}
