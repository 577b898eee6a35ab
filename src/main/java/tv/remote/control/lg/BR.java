package tv.remote.control.lg;

/**
 * Variable ids of the app's bindings, the numbers the binding classes and view holders pass to
 * notifyPropertyChanged. The data-binding compiler normally generates this class.
 */
public class BR {
  public static final int _all = 0;
  public static final int clickListener = 1;
  public static final int controlsEnabled = 2;
  public static final int muteEnabled = 3;
  public static final int powerOn = 4;
  public static final int swipeEnabled = 5;
  public static final int mouseEnabled = 6;
  public static final int showControls = 7;
  public static final int mediaEnabled = 8;
  public static final int touchpadOn = 9;
  public static final int buttonClickListener = 10;
  public static final int showHeader = 11;
  public static final int secondaryFlag = 12;
  public static final int navVisible = 13;
  public static final int volumeLevel = 14;
  public static final int titleText = 15;
  public static final int subtitleText = 16;
  public static final int statusText = 17;
  public static final int channelText = 18;
  public static final int inputText = 19;
  public static final int deviceName = 20;
  public static final int appLabel = 21;
  public static final int hintText = 22;
  public static final int viewModel = 23;
}
