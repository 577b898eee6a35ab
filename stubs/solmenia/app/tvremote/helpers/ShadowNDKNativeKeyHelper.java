package solmenia.app.tvremote.helpers;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the app's native library libkeys.so (absent on a JVM): each native getter hands back
 * the system property keys.NAME, empty when unset. No key is written here. Robolectric, the host, puts it
 * in force for every run (src/test/resources/robolectric.properties).
 */
@Implements(NDKNativeKeyHelper.class)
public class ShadowNDKNativeKeyHelper {
    private static String key(String name) {
        return System.getProperty("keys." + name, "");
    }

    @Implementation
    protected String getClientID() {
        return key("clientId");
    }

    @Implementation
    protected String getClientSecret() {
        return key("clientSecret");
    }

    @Implementation
    protected String getGoogleCustomSearchCX() {
        return key("customSearchCx");
    }

    @Implementation
    protected String getNativeGoogleKeyApi() {
        return key("googleApiKey");
    }

    @Implementation
    protected String getNativePasswordEncode() {
        return key("passwordEncoded");
    }
}
