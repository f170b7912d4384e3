// Part of the Baidu location stand-in: a location listener with optional hot-spot and diagnostic callbacks,
// which this stand-in never sends.
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {
    @Override
    public abstract void onReceiveLocation(BDLocation location);

    public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) { }

    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) { }
}
