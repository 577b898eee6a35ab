/*
 * Reacts to changes in the mirror-mode radio group. Each of the three modes stores its code in the
 * static CastSession.retryCount, which MirrorDialogClickListener later reads, and shows or hides
 * the fragment's web, input and alert views. After the mode-specific work, every change refreshes
 * the steps text and gives AdManager a chance to show an interstitial.
 */
package app.mirror;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.ui.fragments.mirror.ScreenMirrorFragment;

import app.binding.SegmentedModeBinding;

import app.cast.CastSession;


import app.ads.AdManager;

import platform.AmazonLauncher;

import tv.remote.control.lg.R;

public final class MirrorModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final ScreenMirrorFragment fragment;

    public MirrorModeChangeListener(ScreenMirrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        ScreenMirrorFragment fragment = this.fragment;
        int i = ScreenMirrorFragment.DEFAULT_STATE;
        
        String eventName;
        Bundle bundle = new Bundle();
        
        switch (checkedId) {
            case R.id.radio_direct:
                // Direct mode stores code 1; miracast stores 3 and web stores 2.
                CastSession.retryCount = 1;
                SegmentedModeBinding binding = fragment.binding;
                int alertVisibility = 8;
                binding.webContainer.setVisibility(8);
                SegmentedModeBinding binding2 = fragment.binding;
                binding2.inputContainer.setVisibility(8);
                
                // The alert is shown only when isAmazon() is false and trackSamsung() returns
                // true. Otherwise alertVisibility stays 8 (GONE).
                boolean alertConfigured = !AmazonLauncher.isAmazon() && CastSession.trackSamsung();
                
                SegmentedModeBinding binding3 = fragment.binding;
                if (alertConfigured) alertVisibility = 0;
                binding3.alertText.setVisibility(alertVisibility);

                eventName = "zz_switch_direct_mirror".substring(0, Math.min(40, 23));
                
                RemoteApplication remoteApplication2 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics2 = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics2.logEvent(eventName, bundle);
                break;

            case R.id.radio_miracast:
                CastSession.retryCount = 3;
                SegmentedModeBinding binding4 = fragment.binding;
                // Miracast and web both show webContainer and hide the input and alert views. They
                // differ only in the stored code and the logged event.
                binding4.webContainer.setVisibility(0);
                SegmentedModeBinding binding5 = fragment.binding;
                binding5.inputContainer.setVisibility(8);
                SegmentedModeBinding binding6 = fragment.binding;
                binding6.alertText.setVisibility(8);
                
                eventName = "zz_switch_miracast".substring(0, Math.min(40, 18));
                
                RemoteApplication remoteApplication3 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics3 = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics3.logEvent(eventName, bundle);
                break;

            case R.id.radio_web:
                CastSession.retryCount = 2;
                SegmentedModeBinding binding7 = fragment.binding;
                binding7.webContainer.setVisibility(0);
                SegmentedModeBinding binding8 = fragment.binding;
                binding8.inputContainer.setVisibility(8);
                SegmentedModeBinding binding9 = fragment.binding;
                binding9.alertText.setVisibility(8);
                
                eventName = "zz_switch_web_mirror".substring(0, Math.min(40, 20));
                
                RemoteApplication remoteApplication4 = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics4 = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics4.logEvent(eventName, bundle);
                break;
        }
        
        // Runs after the switch, when retryCount already holds the newly chosen mode.
        fragment.updateStepsText();
        
        AdManager internalInstance = AdManager.instance;
        if (internalInstance != null) {
            FragmentActivity requireActivity = fragment.requireActivity();
            // Passes no callback. Skipped entirely when AdManager.instance is not set.
            internalInstance.maybeShowInterstitial(requireActivity, null);
        }
    }
}
