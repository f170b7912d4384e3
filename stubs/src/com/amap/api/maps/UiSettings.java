// Part of the AMap map stand-in.
package com.amap.api.maps;

public class UiSettings {
    private int logoBottomMargin;

    public void setLogoBottomMargin(int margin) { logoBottomMargin = margin; }

    public int getLogoBottomMargin() { return logoBottomMargin; }
}
