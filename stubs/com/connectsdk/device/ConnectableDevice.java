// Stand-in for Connect SDK (not served by any registry): only the members the app calls.
// connect() makes the device ready once all its services are connected: at once for the in-memory ones;
// a service that connects over the network (webOS) reports success, its pairing request or a failure
// later, on the main thread, through onConnectionSuccess / onPairingRequired / onConnectionFailure.
package com.connectsdk.device;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectableDevice {
    private String id = UUID.randomUUID().toString();
    private String ipAddress;
    private String friendlyName;
    private String modelName;
    private String modelNumber;
    private String manufacturer;
    private final Map<String, DeviceService> services = new LinkedHashMap<>();
    private final List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();
    private boolean connected;

    public ConnectableDevice() {
    }

    public ConnectableDevice(String ipAddress, String friendlyName, String modelName, String modelNumber) {
        this.ipAddress = ipAddress;
        this.friendlyName = friendlyName;
        this.modelName = modelName;
        this.modelNumber = modelNumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void addService(DeviceService service) {
        service.ipAddress = ipAddress;
        service.device = this;
        services.put(service.getServiceName(), service);
    }

    public Collection<DeviceService> getServices() {
        return new ArrayList<>(services.values());
    }

    public DeviceService getServiceByName(String serviceName) {
        return services.get(serviceName);
    }

    // The name of the first service, e.g. "webOS TV" or "Roku".
    public String getServiceId() {
        return services.isEmpty() ? null : services.keySet().iterator().next();
    }

    // Names of all services joined with ", " (null when there is none), as the app lower-cases and searches it.
    public String getConnectedServiceNames() {
        return services.isEmpty() ? null : String.join(", ", services.keySet());
    }

    public <T> T getCapability(Class<T> controllerClass) {
        for (DeviceService service : services.values()) {
            if (controllerClass.isInstance(service)) {
                return controllerClass.cast(service);
            }
        }
        return null;
    }

    public void addListener(ConnectableDeviceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ConnectableDeviceListener listener) {
        listeners.remove(listener);
    }

    public boolean isConnected() {
        return connected;
    }

    // A service that still needs pairing asks the listeners for it; connect() runs again once the key is accepted.
    // A service that pairs while it connects (webOS) asks through onPairingRequired instead.
    public void connect() {
        for (DeviceService service : services.values()) {
            if (service.isPairingRequired()) {
                for (ConnectableDeviceListener listener : listeners) {
                    listener.onPairingRequired(this, service, service.pairingType);
                }
                return;
            }
        }
        for (DeviceService service : services.values()) {
            service.connect();
        }
        ready();
    }

    // Ready once every service is connected; a service still connecting (webOS) reports later through onConnectionSuccess.
    private void ready() {
        for (DeviceService service : services.values()) {
            if (!service.isConnected()) return;
        }
        connected = true;
        for (ConnectableDeviceListener listener : listeners) {
            listener.onDeviceReady(this);
        }
    }

    // What a service that connects asynchronously reports, on the main thread.
    public void onConnectionSuccess(DeviceService service) {
        ready();
    }

    public void onPairingRequired(DeviceService service, DeviceService.PairingType pairingType) {
        for (ConnectableDeviceListener listener : listeners) {
            listener.onPairingRequired(this, service, pairingType);
        }
    }

    public void onConnectionFailure(DeviceService service, ServiceCommandError error) {
        for (ConnectableDeviceListener listener : listeners) {
            listener.onConnectionFailed(this, error);
        }
    }

    public void disconnect() {
        for (DeviceService service : services.values()) {
            service.disconnect();
        }
        connected = false;
        for (ConnectableDeviceListener listener : listeners) {
            listener.onDeviceDisconnected(this);
        }
    }

    // A service that pairs while it connects (webOS) takes the key and reports the TV's answer later.
    public void sendPairingKey(String pairingKey) {
        boolean waiting = false;
        for (DeviceService service : services.values()) {
            if (service.isPairingRequired()) {
                service.sendPairingKey(pairingKey);
                waiting |= service.isPairingRequired();
            }
        }
        if (!waiting) {
            connect();
            return;
        }
        ServiceCommandError error = new ServiceCommandError(401, "Pairing key rejected", null);
        for (ConnectableDeviceListener listener : listeners) {
            listener.onConnectionFailed(this, error);
        }
    }
}
