// Stand-in for the support library's LocalBroadcastManager: delivers intents to this process's matching receivers on the main thread.
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class LocalBroadcastManager {
    private static LocalBroadcastManager instance;
    private final Context app;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Pair<BroadcastReceiver, IntentFilter>> receivers = new ArrayList<>();

    private LocalBroadcastManager(Context app) {
        this.app = app;
    }

    /** The manager of the context's application. */
    public static synchronized LocalBroadcastManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different application context gets a new manager with no receivers, unlike the support
        // library, which keeps its first manager for the whole process.
        if (instance == null || instance.app != app) {
            instance = new LocalBroadcastManager(app);
        }
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.add(Pair.create(receiver, filter));
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        receivers.removeIf(entry -> entry.first == receiver);
    }

    /** Posts the intent to every receiver whose filter matches it. */
    public synchronized void sendBroadcast(final Intent intent) {
        for (final Pair<BroadcastReceiver, IntentFilter> entry : receivers) {
            if (entry.second.match(app.getContentResolver(), intent, false, "LocalBroadcastManager") >= 0) {
                main.post(() -> entry.first.onReceive(app, intent));
            }
        }
    }
}
