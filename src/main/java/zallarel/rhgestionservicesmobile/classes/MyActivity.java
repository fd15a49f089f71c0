/*
 * Base activity that keeps the screen on, drops touches stamped before the latest resume or screen
 * wake-up, tracks itself as the application's current activity and runs a text-to-speech data
 * check. Its lifecycle overrides delegate to static helpers that take the activity, so another
 * activity class can share the same steps. The static resumeTime is written by onResume and by the
 * lock-screen receiver, and read by dispatchTouchEvent. The receiver registered in onCreate is
 * unregistered in onDestroy.
 */
package zallarel.rhgestionservicesmobile.classes;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.SystemClock;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.WindowManager;

import zallarel.rhgestionservicesmobile.MyApplication;

public class MyActivity
extends Activity {

    /**
     * Request code that ties the TTS data check started in checkTTS to its result in
     * onActivityResult.
     */
    private static final int CHECK_CODE = 0x1;

    // Heure de la dernière reprise : les touchers antérieurs sont ignorés
    static long resumeTime = 0L;
    static {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    /**
     * Fetched from the application context when the instance is built, so
     * MyApplication.getContext() must already return a context before an activity of this type is
     * created.
     */
    protected final Vibrator vibrator = (Vibrator) MyApplication.getContext().getSystemService (Context.VIBRATOR_SERVICE);
    private LockScreenReceiver lockScreenReceiver = null;

    // Les méthodes statiques qui prennent l'activité servent aussi à MyFragmentActivity
    static void checkTTS(Activity activity){
        // The result comes back to the given activity's onActivityResult, which must forward it to
        // the static onActivityResult for the speaker to be set up.
        Intent check = new Intent();
        check.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        // check for a response
        activity.startActivityForResult(check, CHECK_CODE);
    }

    //handle the results from the TTS data check
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(this, requestCode, resultCode);
    }

    /**
     * Acts only on CHECK_CODE. When voice data is present, the shared speaker is built and enabled
     * once, and a later check finds it non-null and keeps it. Otherwise the engine's install
     * screen is opened.
     */
    static void onActivityResult(Activity activity, int requestCode, int resultCode) {
        if (requestCode == CHECK_CODE){
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                if (MyApplication.speaker == null) {
                    MyApplication.speaker = new Speaker();
                    MyApplication.speaker.allow(true);
                }
            } else {
                Intent install = new Intent();
                install.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                activity.startActivity(install);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;
        // Event times and resumeTime both use the uptime clock, so they compare directly: with a
        // resume at 10000 ms, a touch stamped 9950 ms is replaced and one at 10020 ms goes
        // through.
        if (ev.getEventTime() < resumeTime) 
        // Toucher antérieur à la reprise : on transmet un événement neutre à la place
        {
            super.dispatchTouchEvent(MotionEvent.obtain(0L, 0L,
                    MotionEvent.ACTION_DOWN, 0.0F, 0.0F, 0));
            ret = true;
        } else {
            ret = super.dispatchTouchEvent(ev);
        }
        return ret;
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        lockScreenReceiver = onCreate(this);
    }

    static LockScreenReceiver onCreate(Activity activity)
    {
        // Ne pas effacer l'écran pendant l'inactivité
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        LockScreenReceiver lockScreenReceiver = new LockScreenReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        activity.registerReceiver(lockScreenReceiver, filter);
        checkTTS(activity); 
        return lockScreenReceiver;
    }

    protected void onResume() {
        super.onResume();
        onResume(this);
    }

    static void onResume(Activity activity) {
        MyApplication.currentActivity = activity;
        resumeTime = SystemClock.uptimeMillis();
    }

    protected void onPause() {
        clearReferences(this);
        super.onPause();
    }

    protected void onDestroy() {
        if (this.lockScreenReceiver != null){
            unregisterReceiver(this.lockScreenReceiver);
            this.lockScreenReceiver = null;
        }
        clearReferences(this);
        super.onDestroy();
    }

    /**
     * Receives the screen on, screen off and unlock broadcasts, which only a receiver registered at
     * run time gets. When the screen comes back, touches made before it are ignored, as after a resume.
     */
    public static class LockScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()) || Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                resumeTime = SystemClock.uptimeMillis();
            }
        }
    }

    static void clearReferences(Activity activity) {
        // Clears the shared reference only if it still points at this activity, so pausing an old
        // activity after a new one has resumed leaves the new one current.
        MyApplication.currentActivity = (MyApplication.currentActivity != null && MyApplication.currentActivity.equals(activity)) ? null : MyApplication.currentActivity;
    }
}
