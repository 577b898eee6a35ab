// Stand-in for Connect SDK (not served by any registry): only the members the app calls.
// start() starts one of each discovery provider registered (SSDP, Zeroconf; Cast's and Fire TV's find
// nothing), which hand what they find to serviceFound; addDevice adds a device found otherwise (tests).
// Devices are kept by id (the UDN or service instance a TV answered with), as stand-in TVs share one address.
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
    private final Map<String, ConnectableDevice> devices = new LinkedHashMap<>();
    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    private PairingLevel pairingLevel = PairingLevel.OFF;
    private boolean serviceIntegration;
    private boolean started;
    private final List<DiscoveryProvider> providers = new CopyOnWriteArrayList<>();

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
        for (Class<? extends DiscoveryProvider> type : new java.util.LinkedHashSet<>(getRegisteredServices().values())) {
            try {
                DiscoveryProvider provider = type.getConstructor(Context.class).newInstance(context);
                providers.add(provider);
                provider.start(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void stop() {
        started = false;
        for (DiscoveryProvider provider : providers) {
            provider.stop();
        }
        providers.clear();
    }

    /**
     * A provider found a service of a device (its id, address, name and model as the TV answered them):
     * a new device is added; one already known gets the service if it lacks one of that name. Listeners
     * hear of it on the main thread.
     */
    public void serviceFound(ConnectableDevice found, DeviceService service) {
        com.connectsdk.core.Util.runOnUI(() -> {
            ConnectableDevice known = getAllDevices().get(found.getId());
            if (known == null) {
                found.addService(service);
                addDevice(found);
            } else if (known.getServiceByName(service.getServiceName()) == null) {
                known.addService(service);
                addDevice(known);
            }
        });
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
        String key = device.getId();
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
        String key = device.getId();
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
