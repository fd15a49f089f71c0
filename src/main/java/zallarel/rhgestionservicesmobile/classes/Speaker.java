/*
 * Wraps one TextToSpeech engine and drops speech until the engine reports a successful init and
 * the caller has allowed it. Each speak call picks French or English and then uses the speak
 * signature of the running Android version. destroy shuts the engine down.
 */
package zallarel.rhgestionservicesmobile.classes;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;

import java.util.HashMap;
import java.util.Locale;

import zallarel.rhgestionservicesmobile.MyApplication;

public class Speaker implements TextToSpeech.OnInitListener {

    /**
     * Set asynchronously by onInit, so text passed to speak before that callback is silently
     * dropped.
     */
    private boolean ready = false;
    private boolean allowed = false;
    private TextToSpeech tts;

    public Speaker(){
        // getContext() alors qu'on est dans une classe
        this.tts = new TextToSpeech(MyApplication.getContext(), this);
    }

    public Speaker(Context context){
        this.tts = new TextToSpeech(context, this);
    }

    public boolean isAllowed(){
        return allowed;
    }

    public void allow(boolean allowed){
        this.allowed = allowed;
    }

    @Override
    public void onInit(int status) {
        //check for successful instantiation
        if (status == TextToSpeech.SUCCESS) 
            ready = true;
        else
            ready = false;
    }

    /**
     * QUEUE_ADD plays after any queued speech, while the two-argument speak uses QUEUE_FLUSH and
     * cuts it off.
     */
    public void speakWait(int id_langue, String text) {
        speak(id_langue, text, TextToSpeech.QUEUE_ADD);
    }

    public void speak(int id_langue, String text) {
        speak(id_langue, text, TextToSpeech.QUEUE_FLUSH);
    }

    @SuppressWarnings("deprecation")
    public void speak(int id_langue, String text, int queueMode){
        if (ready && allowed) {

            // Only 2 selects English; 1, 0 or any other value falls to French.
            switch (id_langue){
                default :
                        //français
                        tts.setLanguage(Locale.FRENCH);
                        break;
                case 2 :
                        //english
                        tts.setLanguage(Locale.ENGLISH);
                        break;
            }

            if (Build.VERSION.SDK_INT >= 21) {
                ttsGreater21(text, queueMode);
            } else {
                ttsUnder20(text, queueMode);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void ttsUnder20(String text, int queueMode) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, String.valueOf(5));
        tts.speak(text, queueMode, map);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text, int queueMode) {
        // Built from this object's hash code, so every utterance of one Speaker carries the same
        // id.
        String utteranceId=this.hashCode() + "";
        tts.speak(text, queueMode, null, utteranceId);
    }

    public void pause(int duration){
        tts.playSilence(duration, TextToSpeech.QUEUE_ADD, null);
    }

    public void destroy(){
        tts.shutdown();
    }
}
