// Stand-in for Connect SDK (not served by any registry): only the members the app calls.
package com.connectsdk.service;

import com.connectsdk.service.capability.ExternalInputControl;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.MouseControl;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.capability.ToastControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;

import org.json.JSONArray;

public class WebOSTVService extends DeviceService implements ExternalInputControl, KeyControl, Launcher,
        MediaControl, MediaPlayer, MouseControl, PowerControl, TVControl, TextInputControl, ToastControl, VolumeControl {
    public static final String ID = "webOS TV";

    // The TV's launch points: JSON objects with id, title and icon.
    public JSONArray launchPoints = new JSONArray();

    @Override
    public String getServiceName() {
        return ID;
    }

    public void getLaunchPoints(LaunchPointsListener listener) {
        send("getLaunchPoints", listener, launchPoints);
    }

    public interface LaunchPointsListener extends ResponseListener<JSONArray> {
    }
}
