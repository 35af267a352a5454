// Stand-in for the Baidu map (a renderer, not rebuilt): keeps the location switch, overlays and map status the code sets.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public boolean myLocationEnabled;
    public final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
    public MapStatus mapStatus;

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
    }
}
