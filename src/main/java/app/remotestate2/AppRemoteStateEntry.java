/*
 * Gathers app and device facts and writes them into a RemoteStateListener as APP-domain entries.
 * The constructor reads the SIM operator name once, so the carrier value reflects the moment of
 * construction. populateRemoteState writes five keys: platform, app_version, carrier, device and
 * os_version. Equality, hashing and toString use appVersion, telephonyManager and buildConfig
 * only.
 */
package app.remotestate2;

import android.telephony.TelephonyManager;

import buildconfig.BuildConfigProvider;

import com.allevan.core.remotestate.RemoteStateEntry;

import fj.k;

import fm.g_2;

import app.remotestate.RemoteStateListener;

import app.utils.LayoutHelpers;

public final class AppRemoteStateEntry {
    public final String appVersion = "10.0.0";
    public final BuildConfigProvider buildConfig;
    public final String carrierName;
    public final TelephonyManager telephonyManager;

    /**
     * carrierName is left out of the comparison; it is derived from telephonyManager when each
     * object is constructed.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppRemoteStateEntry)) {
            return false;
        }
        AppRemoteStateEntry appRemoteStateEntry = (AppRemoteStateEntry) obj;
        if (!k.a(this.appVersion, appRemoteStateEntry.appVersion)) {
            return false;
        }
        if (!k.a(this.telephonyManager, appRemoteStateEntry.telephonyManager)) {
            return false;
        }
        if (!k.a(this.buildConfig, appRemoteStateEntry.buildConfig)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hash is (appVersion.hashCode() * 31 + telephonyManager hash, or 0 when null) * 31 +
        // buildConfig.hashCode(), matching the three fields equals compares.
        int m = this.appVersion.hashCode() * 31;
        TelephonyManager telephonyManager = this.telephonyManager;
        return ((m + (telephonyManager == null ? 0 : telephonyManager.hashCode())) * 31) + this.buildConfig.hashCode();
    }

    public String toString() {
        return "AppRemoteStateEntry(appVersion=" + this.appVersion + ", telephonyManager=" + this.telephonyManager + ", buildConfig=" + this.buildConfig + ')';
    }

    public AppRemoteStateEntry(TelephonyManager telephonyManager, BuildConfigProvider buildConfig) {
        String str;
        k.e(buildConfig, "buildConfig");
        this.telephonyManager = telephonyManager;
        this.buildConfig = buildConfig;
        TelephonyManager simTelephonyManager = this.telephonyManager;
        if (simTelephonyManager != null) {
            str = simTelephonyManager.getSimOperatorName();
        } else {
            str = null;
        }
        // A missing TelephonyManager or a null operator name both yield an empty carrier string,
        // so the carrier entry is always written with a string.
        this.carrierName = str == null ? "" : str;
    }

    public final void populateRemoteState(RemoteStateListener remoteStateListener) {
        LayoutHelpers.putRemoteState(remoteStateListener, "platform", g_2.d("android"), RemoteStateEntry.Domain.APP, false);
        LayoutHelpers.putRemoteState(remoteStateListener, "app_version", g_2.d(this.appVersion), RemoteStateEntry.Domain.APP, false);
        LayoutHelpers.putRemoteState(remoteStateListener, "carrier", g_2.d(this.carrierName), RemoteStateEntry.Domain.APP, false);
        // Manufacturer and model are joined by one space, for example "Acme" and "X1" give "Acme
        // X1".
        String device = this.buildConfig.getManufacturer() + ' ' + this.buildConfig.getModel();
        RemoteStateEntry.Domain domain = RemoteStateEntry.Domain.APP;
        LayoutHelpers.putRemoteState(remoteStateListener, "device", g_2.d(device), domain, false);
        // String.valueOf turns whatever type getOsVersion returns into its text form before
        // storing it.
        LayoutHelpers.putRemoteState(remoteStateListener, "os_version", g_2.d(String.valueOf(this.buildConfig.getOsVersion())), domain, false);
    }
}
