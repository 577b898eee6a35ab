package permission;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import app.ads.ListenerDispatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A fragment that asks for one runtime permission. Subclasses set permissionRequest and
 * handlerRequestPermission, then launch permissionLauncher; ListenerDispatcher kind 20 gets the
 * result, offers the app settings when the user said "don't ask again", and passes the result on.
 */
public abstract class PermissionFragment extends Fragment {
    public final String tag = getClass().getSimpleName();
    public String permissionRequest;
    public Function1<Boolean, Unit> handlerRequestPermission;
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new ListenerDispatcher(this, 20)
    );
}
