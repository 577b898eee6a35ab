// Stand-in for Connect SDK (not served by any registry): only the members the app calls.
// Nothing is searched on the network: devices come in through addDevice (tests and the stand-in TVs).
package com.connectsdk.discovery;

import android.content.Context;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DiscoveryManager {
    public enum PairingLevel { OFF, ON }

    private static DiscoveryManager instance;

    private final Context context;
    private final Map<Class<? extends DeviceService>, Class<? extends DiscoveryProvider>> deviceServices = new LinkedHashMap<>();
    // Keyed by IP address
    private final Map<String, ConnectableDevice> devices = new LinkedHashMap<>();
    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    private PairingLevel pairingLevel = PairingLevel.OFF;
    private boolean serviceIntegration;
    private boolean started;

    private DiscoveryManager(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DiscoveryManager(context);
        }
    }

    public static synchronized DiscoveryManager getInstance() {
        if (instance == null) {
            throw new Error("Call DiscoveryManager.init(Context) first");
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public synchronized void registerDeviceService(Class<? extends DeviceService> deviceClass, Class<? extends DiscoveryProvider> discoveryClass) {
        deviceServices.put(deviceClass, discoveryClass);
    }

    public synchronized Map<Class<? extends DeviceService>, Class<? extends DiscoveryProvider>> getRegisteredServices() {
        return new LinkedHashMap<>(deviceServices);
    }

    public PairingLevel getPairingLevel() {
        return pairingLevel;
    }

    public void setPairingLevel(PairingLevel pairingLevel) {
        this.pairingLevel = pairingLevel;
    }

    public boolean isServiceIntegrationEnabled() {
        return serviceIntegration;
    }

    public void setServiceIntegration(boolean serviceIntegration) {
        this.serviceIntegration = serviceIntegration;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        for (ConnectableDevice device : getAllDevices().values()) {
            for (DiscoveryManagerListener listener : listeners) {
                listener.onDeviceAdded(this, device);
            }
        }
    }

    public void stop() {
        started = false;
    }

    // A new listener hears of the devices already found.
    public void addListener(DiscoveryManagerListener listener) {
        if (started) {
            for (ConnectableDevice device : getCompatibleDevices().values()) {
                listener.onDeviceAdded(this, device);
            }
        }
        listeners.add(listener);
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    public synchronized Map<String, ConnectableDevice> getAllDevices() {
        return new LinkedHashMap<>(devices);
    }

    // No capability filters are set, so every device found is compatible.
    public Map<String, ConnectableDevice> getCompatibleDevices() {
        return getAllDevices();
    }

    public void addDevice(ConnectableDevice device) {
        String key = device.getIpAddress() != null ? device.getIpAddress() : device.getId();
        boolean known;
        synchronized (this) {
            known = devices.put(key, device) != null;
        }
        if (started) {
            for (DiscoveryManagerListener listener : listeners) {
                if (known) {
                    listener.onDeviceUpdated(this, device);
                } else {
                    listener.onDeviceAdded(this, device);
                }
            }
        }
    }

    public void removeDevice(ConnectableDevice device) {
        String key = device.getIpAddress() != null ? device.getIpAddress() : device.getId();
        boolean known;
        synchronized (this) {
            known = devices.remove(key) != null;
        }
        if (started && known) {
            for (DiscoveryManagerListener listener : listeners) {
                listener.onDeviceRemoved(this, device);
            }
        }
    }
}
