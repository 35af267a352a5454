// Stand-in for the Baidu map SDK (a renderer, not rebuilt): what can be put on the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
