/*
 * Broadcast receiver that tracks connectivity in static state and passes changes on to registered
 * NetStateListener objects. register installs one shared receiver on the application context for
 * the system connectivity action and for one custom action. Each matching broadcast recomputes
 * connected and, when connected, lastNetType, and then calls every listener in the order it was
 * added. Listeners are held by strong reference in a static list that this class never removes
 * from.
 */
package com.my.bangle.netstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;

public class NetworkStateReceiver extends BroadcastReceiver {
    private static Boolean connected = false;
    /**
     * Updated only while connected, so after a disconnect it still holds the previous type.
     */
    private static NetWorkUtil.NetType lastNetType;
    private static ArrayList listeners = new ArrayList();
    private static BroadcastReceiver receiver;

    public NetworkStateReceiver() {
    }

    public static Boolean isConnected() {
        return connected;
    }

    public static void register(Context mContext) {
        IntentFilter inf = new IntentFilter();
        inf.addAction("tf.android.net.conn.CONNECTIVITY_CHANGE");
        inf.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registering on the application context ties the receiver to the app rather than to the
        // lifetime of mContext.
        mContext.getApplicationContext().registerReceiver(getReceiver(), inf);
    }

    public static void addListener(NetStateListener l) {
        if (listeners == null) {
            listeners = new ArrayList();
        }

        // Duplicates are not filtered, so a listener added twice is called twice per change.
        listeners.add(l);
    }

    private static BroadcastReceiver getReceiver() {
        // Lazily creates one instance, so repeated register calls pass the same receiver object.
        if (receiver == null)
            receiver = new NetworkStateReceiver();
        return receiver;
    }

    private void notifyListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            NetStateListener l = (NetStateListener) listeners.get(i);
            // Null entries are skipped; a connected listener receives the lastNetType computed by
            // the latest broadcast.
            if (l != null) {
                if (isConnected()) {
                    l.onConnected(lastNetType);
                } else {
                    l.onDisconnected();
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Whichever instance receives the broadcast becomes the shared receiver, including one the
        // system creates itself.
        receiver = this;
        if (intent.getAction().equalsIgnoreCase(
                ConnectivityManager.CONNECTIVITY_ACTION)
                || intent.getAction().equalsIgnoreCase(
                "tf.android.net.conn.CONNECTIVITY_CHANGE")) {
            if (!NetWorkUtil.isNetworkConnected(context)) {
                connected = false;
            } else {
                lastNetType = NetWorkUtil.getNetType(context);
                connected = true;
            }
            notifyListeners();
        }
    }

}
