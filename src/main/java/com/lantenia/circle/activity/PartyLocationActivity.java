/*
 * Shows a single activity location on a Baidu map. Latitude and longitude arrive as the string
 * extras gpsLat and gpsLng and are parsed into a LatLng. That point gets a marker, and the camera
 * animates to it at zoom 18. The MapView's pause, resume and destroy calls are forwarded from the
 * matching activity lifecycle methods.
 */
package com.lantenia.circle.activity;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.lantenia.circle.R;

public class PartyLocationActivity extends BaseActivity {

    //head
    private ImageButton backButton;
    private TextView titleView;
    private String gpsLat,gpsLng;
    private MapView mapView;
    private BaiduMap  baiduMap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        titleView=(TextView)findViewById(R.id.tv_top_title);
        titleView.setText("活动地址");
        backButton=(ImageButton)findViewById(R.id.ib_top_back);
        backButton.setOnClickListener(new PartyLocationCloseListener(this));
        gpsLat = getIntent().getStringExtra("gpsLat");
        gpsLng = getIntent().getStringExtra("gpsLng");
        mapView = (MapView) findViewById(R.id.bmapView);
        baiduMap =mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        // A missing extra makes parseDouble throw NullPointerException, and non-numeric text
        // throws NumberFormatException. Either way the catch leaves the map shown with no marker
        // and no camera move.
        try{

            LatLng point = new LatLng(Double.parseDouble( gpsLat),  Double.parseDouble( gpsLng));//定义Maker坐标点
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_point);
            OverlayOptions option = new MarkerOptions()
                    .position(point)
                    .icon(bitmap).zIndex(9).draggable(true);
            baiduMap.addOverlay(option);
            MapStatusUpdate u5 = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(point).zoom(18).build());
            baiduMap.animateMapStatus(u5);
        }catch(Exception e){e.printStackTrace();}
    }

    @Override
    protected void onDestroy() {
        // The map view is released before super.onDestroy, and the field is cleared so the
        // activity no longer holds the released view.
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }
    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }


}
