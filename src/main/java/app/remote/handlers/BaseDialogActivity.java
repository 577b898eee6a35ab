/*
 * Base activity that adds one reusable information dialog and a cast-permission pending flag that
 * survives recreation. onCreate restores the flag from the saved bundle and onSaveInstanceState
 * writes it back under the same key, so the two must keep that key in step. showDialog replaces
 * any dialog it showed before and keeps the new one in the dialog field.
 */
package app.remote.handlers;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.afollestad.materialdialogs.internal.button.DialogActionButton;
import com.afollestad.materialdialogs.internal.main.DialogLayout;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;

import tv.remote.control.lg.R;

import app.ads.ListenerDispatcher;
import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseDialogActivity extends BaseServiceActivity {
    public static final int NO_PENDING_CODE = 0;
    public MaterialDialog dialog;
    public boolean castPermissionPending;
    /**
     * Registering in a field initializer runs during construction, before the activity reaches
     * STARTED, which the Activity Result API requires.
     */
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ListenerDispatcher(this, 19)
    );

    @Override
    public void onCreate(Bundle bundle) {
        // Any exception from the superclass onCreate is printed and swallowed, so the flag below
        // is still restored.
        try {
            super.onCreate(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On a fresh start the bundle is null and the flag begins false.
        this.castPermissionPending = bundle != null
                ? bundle.getBoolean("CAST_PERMISSION_PENDING_KEY")
                : false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        outState.putBoolean("CAST_PERMISSION_PENDING_KEY", this.castPermissionPending);
    }

    public final void showDialog(int titleRes, int messageRes) {
        MaterialDialog materialDialog = this.dialog;
        // Dismissing the previous dialog first keeps at most one dialog from this method on
        // screen.
        if (materialDialog != null) materialDialog.dismiss();

        MaterialDialog materialDialog2 = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
        // Ties the dialog to this activity's lifecycle.
        LifecycleExtKt.lifecycleOwner(materialDialog2, this);

        String str = "message";
        if (Integer.valueOf(titleRes) == null) {
            throw new IllegalArgumentException("title".concat(": You must specify a resource ID or literal value"));
        }
        materialDialog2.title(Integer.valueOf(titleRes), null);
        if (Integer.valueOf(messageRes) == null) {
            throw new IllegalArgumentException(str.concat(": You must specify a resource ID or literal value"));
        }
        materialDialog2.message(Integer.valueOf(messageRes), null, null);
        Integer numValueOf = android.R.string.ok;
        // The OK button has no callback, so pressing it only closes the dialog.
        materialDialog2.positiveButton(numValueOf, null, null);
        materialDialog2.show();
        // Storing the new dialog lets the next call dismiss it.
        this.dialog = materialDialog2;
    }
}
