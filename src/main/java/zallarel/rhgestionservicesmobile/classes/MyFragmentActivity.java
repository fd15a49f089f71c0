package zallarel.rhgestionservicesmobile.classes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

/**
 * Base activity of the screens that hold support fragments (carte_route). It does what MyActivity
 * does, through MyActivity's own static helpers: keeps the screen on, listens for screen and unlock
 * broadcasts, checks for text-to-speech data, ignores touches older than the last resume, and
 * registers itself as MyApplication.currentActivity while resumed.
 */
public class MyFragmentActivity
extends FragmentActivity {

    private MyActivity.LockScreenReceiver lockScreenReceiver = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyActivity.onActivityResult(this, requestCode, resultCode);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Toucher antérieur à la reprise : on transmet un événement neutre à la place, comme MyActivity
        if (ev.getEventTime() < MyActivity.resumeTime) {
            super.dispatchTouchEvent(MotionEvent.obtain(0L, 0L,
                    MotionEvent.ACTION_DOWN, 0.0F, 0.0F, 0));
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lockScreenReceiver = MyActivity.onCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyActivity.onResume(this);
    }

    @Override
    protected void onPause() {
        MyActivity.clearReferences(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (this.lockScreenReceiver != null) {
            unregisterReceiver(this.lockScreenReceiver);
            this.lockScreenReceiver = null;
        }
        MyActivity.clearReferences(this);
        super.onDestroy();
    }
}
