package com.lantenia.circle.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lantenia.circle.model.GpsModel;
import com.lantenia.circle.util.CircleUtils;

import hprose.client.HproseHttpClient;

/**
 * Keeps the device's last known position in gpsModel (null while none is known), following the
 * location providers' updates, and tells the service each new position (setUserGps, the GpsModel
 * as JSON) so nearby people and parties are measured from it.
 */
public class LocationService extends Service implements LocationListener {
	public static GpsModel gpsModel;

	private LocationManager manager;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		try {
			for (String provider : manager.getProviders(true)) {
				Location last = manager.getLastKnownLocation(provider);
				if (last != null) {
					onLocationChanged(last);
				}
				manager.requestLocationUpdates(provider, 60 * 1000, 0, this);
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		manager.removeUpdates(this);
		super.onDestroy();
	}

	@Override
	public void onLocationChanged(Location location) {
		gpsModel = new GpsModel(location.getLatitude(), location.getLongitude());
		final String token = CircleUtils.getString(this, "token", "");
		final String gps = new Gson().toJson(gpsModel);
		if (!TextUtils.isEmpty(token)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						HproseHttpClient client = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
						client.setTimeout(10000);
						client.invoke("setUserGps", new Object[] { token, gps });
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
