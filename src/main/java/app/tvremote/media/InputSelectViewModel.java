/*
 * Tracks which TV input sources are available for the current cast connection and which of three
 * control types is selected, keeping the selection in the "type_control" preference. loadInputType
 * fills the input flags from CastSession state, reads the stored control type and applies it
 * through setInputType, which also writes the preference back.
 */
package app.tvremote.media;

import app.ads.PrefsStore;
import app.cast.CastSession;
import enums.EnumOrdinals;
import kotlin.collections.CollectionsKt;
import app.types.Direction;

import java.util.List;
import java.util.Objects;

public final class InputSelectViewModel extends androidx.lifecycle.ViewModel {

   /**
    * The HDMI, AV, tuner and aux flags all start false except tunerActive, until loadInputType
    * sets them.
    */
   public final androidx.lifecycle.MutableLiveData hdmi1Active = new androidx.lifecycle.MutableLiveData(Boolean.FALSE);

   public final androidx.lifecycle.MutableLiveData hdmi2Active = new androidx.lifecycle.MutableLiveData(Boolean.FALSE);

   public final androidx.lifecycle.MutableLiveData hdmi3Active = new androidx.lifecycle.MutableLiveData(Boolean.FALSE);

   public final androidx.lifecycle.MutableLiveData hdmi4Active = new androidx.lifecycle.MutableLiveData(Boolean.FALSE);

   public final androidx.lifecycle.MutableLiveData av1Active = new androidx.lifecycle.MutableLiveData(Boolean.FALSE);

   public final androidx.lifecycle.MutableLiveData tunerActive = new androidx.lifecycle.MutableLiveData(Boolean.TRUE);

   public final androidx.lifecycle.MutableLiveData auxActive = new androidx.lifecycle.MutableLiveData(Boolean.FALSE);
   /**
    * The selected control type, 1 to 3; it starts at 1 to match typeOneActive starting true.
    */
   public int type = 1;

   public final androidx.lifecycle.MutableLiveData typeOneActive = new androidx.lifecycle.MutableLiveData(Boolean.TRUE);

   public final androidx.lifecycle.MutableLiveData typeTwoActive = new androidx.lifecycle.MutableLiveData(Boolean.FALSE);

   public final androidx.lifecycle.MutableLiveData typeThreeActive = new androidx.lifecycle.MutableLiveData(Boolean.FALSE);
   public int lastType;
   /**
    * Six input directions in fixed order, starting with the tuner and ending with AV1.
    */
   public final List<Direction> inputSources;

   /**
    * Exactly one of the three type flags becomes true for inputs 1 to 3; any other input leaves
    * all three false before the preference is written.
    */
   public final void setInputType(int inputType) {

      this.type = inputType;
      this.typeOneActive.setValue(this.type == 1);
      this.typeTwoActive.setValue(this.type == 2);
      this.typeThreeActive.setValue(this.type == 3);
      PrefsStore prefs = PrefsStore.instance;
      Objects.requireNonNull(prefs);
      // The stored control type is the zero-based position of the selected type
      int ordinal = EnumOrdinals.ordinal(this.type);
      int controlType;
      if (ordinal != 0) {
         if (ordinal != 1) {
            if (ordinal != 2) {
               // Any other ordinal ends here and nothing is written to the preference.
               throw new kotlin.NoWhenBranchMatchedException();
            }

            controlType = 2;
         } else {
            controlType = 1;
         }
      } else {
         controlType = 0;
      }

      prefs.putPref(controlType, "type_control");
   }

   /**
    * The input flags are set from CastSession: hdmi1Active is true when there is no connection or
    * the device uses DIAL, and the others copy one device or transport check each.
    */
   public final void loadInputType() {
      this.tunerActive.setValue(CastSession.isAirPlayDevice());
      this.auxActive.setValue(CastSession.trackSamsung());
      this.hdmi1Active.setValue(!CastSession.isConnected() || CastSession.isDialDevice());
      this.hdmi2Active.setValue(CastSession.isNetCastDevice());
      this.hdmi3Active.setValue(CastSession.usingWebSocket);
      this.hdmi4Active.setValue(CastSession.usingMirror);
      this.av1Active.setValue(CastSession.usingDlna);
      PrefsStore prefs = PrefsStore.instance;
      Objects.requireNonNull(prefs);
      // Stored 0 selects type 1 and 1 selects type 2; any other value, for example 5, selects type
      // 3.
      int controlType = prefs.getControlType();
      if (controlType != 0) {
         if (controlType != 1) {
            this.setInputType(3);
         } else {
            this.setInputType(2);
         }
      } else {
         this.setInputType(1);
      }

   }

   public InputSelectViewModel() {
      this.inputSources = CollectionsKt.listOf(new Direction[]{Direction.INPUTTUNER, Direction.INPUTHDMI1, Direction.INPUTHDMI2, Direction.INPUTHDMI3, Direction.INPUTHDMI4, Direction.INPUTAV1});
   }
}
