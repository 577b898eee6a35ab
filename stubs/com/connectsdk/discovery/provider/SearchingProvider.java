// Stand-in for Connect SDK (not served by any registry): the search its SSDP and Zeroconf providers share.
// A search at start(), then every 10 s on a daemon thread until stop(): one UDP question per search target
// (or service type) of the services registered with the provider, to each host:port that its system
// property lists, then the answers that come back within a second.
package com.connectsdk.discovery.provider;

import android.util.Log;

import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryProvider;
import com.connectsdk.service.DeviceService;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

abstract class SearchingProvider implements DiscoveryProvider {
    private static final long RESCAN_MILLIS = 10_000;
    private final Map<Class<? extends DeviceService>, String> searches;
    private final String targetsProperty;
    private final String defaultTargets;
    private volatile Thread searching;

    SearchingProvider(Map<Class<? extends DeviceService>, String> searches, String targetsProperty, String defaultTargets) {
        this.searches = searches;
        this.targetsProperty = targetsProperty;
        this.defaultTargets = defaultTargets;
    }

    /** The question that asks for one search target or service type. */
    abstract byte[] question(String searched) throws IOException;

    /** Reads one answer, handing each service it names (by the services' search targets) to manager.serviceFound. */
    abstract void answered(DiscoveryManager manager, byte[] answer, Map<String, Class<? extends DeviceService>> services) throws Exception;

    void search(DiscoveryManager manager) {
        Map<String, Class<? extends DeviceService>> services = new LinkedHashMap<>();
        for (Map.Entry<Class<? extends DeviceService>, Class<? extends DiscoveryProvider>> entry : manager.getRegisteredServices().entrySet()) {
            if (entry.getValue() == getClass() && searches.containsKey(entry.getKey())) services.put(searches.get(entry.getKey()), entry.getKey());
        }
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(1000);
            for (String target : System.getProperty(targetsProperty, defaultTargets).split(",")) {
                String[] hostPort = target.trim().split(":");
                for (String searched : services.keySet()) {
                    byte[] question = question(searched);
                    socket.send(new DatagramPacket(question, question.length, new InetSocketAddress(hostPort[0], Integer.parseInt(hostPort[1]))));
                }
            }
            byte[] buffer = new byte[9000];
            while (true) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                answered(manager, Arrays.copyOf(packet.getData(), packet.getLength()), services);
            }
        } catch (SocketTimeoutException e) {
            // The answers are in.
        } catch (Exception e) {
            Log.w(getClass().getSimpleName(), "search failed", e);
        }
    }

    @Override
    public void start(DiscoveryManager manager) {
        Thread thread = new Thread(() -> {
            while (searching == Thread.currentThread()) {
                search(manager);
                try {
                    Thread.sleep(RESCAN_MILLIS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, getClass().getSimpleName());
        thread.setDaemon(true);
        searching = thread;
        thread.start();
    }

    @Override
    public void stop() {
        Thread thread = searching;
        searching = null;
        if (thread != null) thread.interrupt();
    }
}
