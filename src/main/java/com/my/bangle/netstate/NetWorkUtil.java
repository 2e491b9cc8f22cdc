/*
 * Static helpers that read Android's ConnectivityManager: one reports whether any network is
 * connected, and the other classifies the active network as Wi-Fi, a named mobile APN, or noneNet.
 * Mobile networks are told apart only by comparing the network's extra info string against
 * constants in ApnNames. A mobile network with no extra info or an unmatched name yields noneNet,
 * and so does any network type other than mobile or Wi-Fi.
 */
package com.my.bangle.netstate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

public class NetWorkUtil {
    /**
     * check internet connect
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network is scanned, not just the active one, and true is returned at the first one
        // in the CONNECTED state; a null array yields false.
        NetworkInfo[] mNetworkInfo = mConnectivityManager.getAllNetworkInfo();
        if (mNetworkInfo != null) {
            for (int i=0;i< mNetworkInfo.length;i++){
                if (mNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }

        }
        return false;
    }

    public static NetType getNetType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network means no classification is possible, so noneNet is returned.
        if (networkInfo == null) {
            return NetType.noneNet;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            // Each branch below compares the extra info with an ApnNames constant after changing
            // its case in the default locale: lower case for every check except CMWAP, which uses
            // upper case.
            if (networkInfo.getExtraInfo() == null) {
                return NetType.noneNet;
            } else if (networkInfo.getExtraInfo().toLowerCase(Locale.getDefault())
                    .equals(ApnNames.CMNET_APN)) {
                return NetType.CMNET;
            } else if (networkInfo.getExtraInfo().toUpperCase(Locale.getDefault())
                    .equals(ApnNames.CMWAP_APN)) {
                return NetType.CMWAP;
            } else if (networkInfo
                    .getExtraInfo()
                    .toLowerCase(Locale.getDefault())
                    .equals(ApnNames.GNET_3_APN)) {
                return NetType.GNET_3;
            } else if (networkInfo
                    .getExtraInfo()
                    .toLowerCase(Locale.getDefault())
                    .equals(ApnNames.GWAP_3_APN)) {
                return NetType.GWAP_3;
            } else if (networkInfo
                    .getExtraInfo()
                    .toLowerCase(Locale.getDefault())
                    .equals(ApnNames.UNIWAP_APN)) {
                return NetType.UNIWAP;
            } else if (networkInfo
                    .getExtraInfo()
                    .toLowerCase(Locale.getDefault())
                    .equals(ApnNames.UNINET_APN)) {
                return NetType.UNINET;
            } else if (networkInfo
                    .getExtraInfo()
                    .toLowerCase(Locale.getDefault())
                    .equals(ApnNames.CTNET_APN)) {
                return NetType.CTNET;
            } else if (networkInfo
                    .getExtraInfo()
                    .toLowerCase(Locale.getDefault())
                    .equals(ApnNames.CTNET_APN_ALT)) {
                // A second constant also maps to CTNET, so two APN names give the same type.
                return NetType.CTNET;
            } else {
                return NetType.noneNet;
            }

        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            return NetType.WIFI;
        }
        return NetType.noneNet;
    }

    /**
     * noneNet covers both having no active network and having one that cannot be classified.
     */
    public enum NetType{
        WIFI,
        CMNET,
        CMWAP,
        noneNet,
        GWAP_3,
        GNET_3,
        UNIWAP,
        UNINET,
        CTWAP,
        CTNET
    }
}
