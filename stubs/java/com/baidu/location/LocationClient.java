// Stand-in for the Baidu location SDK (LocationClient): hands Android's last known location
// (GPS when the option opens it, else network, else passive) to its listeners.
package com.baidu.location;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;
	private final Runnable repeat = new Runnable() {
		@Override
		public void run() {
			requestLocation();
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		started = true;
		requestLocation();
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(repeat);
	}

	public void requestLocation() {
		if (!started)
			return;
		handler.removeCallbacks(repeat);
		if (option.scanSpan >= 1000)
			handler.postDelayed(repeat, option.scanSpan);
		Location last = lastKnownLocation();
		// With no last known fix the listeners hear nothing, whereas the Baidu SDK still calls
		// them with a failure location type.
		if (last == null)
			return;
		// Coordinates pass through as Android reports them, and the option's coorType is ignored,
		// whereas the Baidu SDK converts to the requested type.
		BDLocation location = new BDLocation(last.getLatitude(), last.getLongitude());
		for (BDLocationListener listener : listeners)
			listener.onReceiveLocation(location);
	}

	private Location lastKnownLocation() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		String[] providers = option.openGps ? new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER }
				: new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER };
		try {
			for (String provider : providers) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null)
					return location;
			}
		} catch (SecurityException e) {
			return null;
		}
		return null;
	}
}
