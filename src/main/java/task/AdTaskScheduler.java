/*
 * Binds one Handler to the main looper and passes each message to a single replaceable callback;
 * messages that arrive while callback is null are dropped.
 */
package task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Runs the ad runtime's messages on the main thread, each handed to callback. */
public final class AdTaskScheduler extends Handler {
    private static final AdTaskScheduler INSTANCE = new AdTaskScheduler();
    public Handler.Callback callback;

    private AdTaskScheduler() {
        // The main looper makes every message run on the UI thread, whichever thread scheduled it.
        super(Looper.getMainLooper());
    }

    public static AdTaskScheduler getInstance() {
        return INSTANCE;
    }

    public void schedule(int what, long delayMs) {
        sendEmptyMessageDelayed(what, delayMs);
    }

    public void scheduleMessage(Message message, long delayMs) {
        sendMessageDelayed(message, delayMs);
    }

    @Override
    public void handleMessage(Message msg) {
        if (callback != null) callback.handleMessage(msg);
    }
}
