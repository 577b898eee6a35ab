/*
 * Exposes three observable settings to a screen, each read once when the view model is built: a
 * vibration switch taken from the stored "disable_vibrate" preference, the account's premium
 * status, and a sound flag that starts false.
 */
package app.tvremote.media;

import app.ads.AccountInfo;
import app.ads.PrefsStore;

import java.util.Objects;

public final class AudioSettingsViewModel extends androidx.lifecycle.ViewModel {

   public final androidx.lifecycle.MutableLiveData vibrateDisabled;

   public final androidx.lifecycle.MutableLiveData premium;

   public final androidx.lifecycle.MutableLiveData soundFlag;

   /**
    * Construction needs both PrefsStore.instance and the AccountInfo instance; if either is null,
    * requireNonNull throws and no view model is made.
    */
   public AudioSettingsViewModel() {
      PrefsStore prefs = PrefsStore.instance;
      Objects.requireNonNull(prefs);
      Object disableVibrate = prefs.getPref(Boolean.TYPE, "disable_vibrate");
      Objects.requireNonNull(disableVibrate);
      // The stored flag is negated, so this field holds true when the preference says vibration is
      // not disabled.
      Boolean vibrateOn = !(Boolean) disableVibrate;
      this.vibrateDisabled = new androidx.lifecycle.MutableLiveData(vibrateOn);
      AccountInfo accountInfo = AccountInfo.Companion.getInstance();
      Objects.requireNonNull(accountInfo);
      // This is a snapshot taken at construction; nothing in this class updates it later.
      this.premium = new androidx.lifecycle.MutableLiveData(accountInfo.isPremium());
      this.soundFlag = new androidx.lifecycle.MutableLiveData(Boolean.FALSE);
   }
}
