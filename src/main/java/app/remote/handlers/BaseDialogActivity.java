package app.remote.handlers;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;

import com.afollestad.materialdialogs.internal.button.DialogActionButton;
import com.afollestad.materialdialogs.internal.main.DialogLayout;
import com.afollestad.materialdialogs.lifecycle.DialogLifecycleObserver;

import tv.remote.control.lg.R;

import app.ads.ListenerDispatcher;
import contracts.ResultContract;
import dialoglifecycle.DismissCallback;
import dialogs.MaterialDialog;
import kotlin.jvm.internal.Intrinsics;
import ui.DialogUtils;

/**
 * Adds a single reusable message dialog. It also keeps a cast-permission-pending flag across
 * activity recreation.
 */
public abstract class BaseDialogActivity extends BaseServiceActivity {
    public static final int NO_PENDING_CODE = 0;
    public MaterialDialog dialog;
    public boolean castPermissionPending;
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(
            new ResultContract(),
            new ListenerDispatcher(this, 19)
    );

    @Override
    public void onCreate(Bundle bundle) {
        // An exception from super.onCreate is printed and swallowed, so the flag below is still
        // restored.
        try {
            super.onCreate(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The flag is restored only from saved state, so a fresh start always begins with false.
        this.castPermissionPending = bundle != null
                ? bundle.getBoolean("CAST_PERMISSION_PENDING_KEY")
                : false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // This key must match the one read in onCreate.
        outState.putBoolean("CAST_PERMISSION_PENDING_KEY", this.castPermissionPending);
    }

    public final void showDialog(int titleRes, int messageRes) {
        MaterialDialog materialDialog = this.dialog;
        // The previous dialog is dismissed first, so at most one dialog from this method is
        // showing. this.dialog is replaced at the end.
        if (materialDialog != null) materialDialog.dismiss();

        MaterialDialog materialDialog2 = new MaterialDialog(this);
        // Ties the new dialog to this activity's lifecycle.
        getLifecycle().a(new DialogLifecycleObserver(new DismissCallback(materialDialog2)));

        DialogLayout dialogLayout = materialDialog2.g;
        String str = "message";
        if (Integer.valueOf(titleRes) == null) {
            throw new IllegalArgumentException("title".concat(": You must specify a resource ID or literal value"));
        }
        DialogUtils.populateText(materialDialog2, dialogLayout.getTitleLayout().getTitleView$core(), Integer.valueOf(titleRes), null, 0, materialDialog2.c, R.attr.md_color_title, 8);
        if (Integer.valueOf(messageRes) == null) {
            throw new IllegalArgumentException(str.concat(": You must specify a resource ID or literal value"));
        }
        dialogLayout.getContentLayout().b(materialDialog2, Integer.valueOf(messageRes), null, materialDialog2.d, null);
        Integer numValueOf = android.R.string.ok;
        DialogActionButton actionButton = com.bumptech.glide.e_2.n(materialDialog2, 1);
        if (numValueOf == null && com.bumptech.glide.d_2.W(actionButton)) {
        } else {
            DialogUtils.populateText(materialDialog2, actionButton, numValueOf, null, android.R.string.ok, materialDialog2.f, null, 32);
        }
        materialDialog2.b();
        materialDialog2.a();
        materialDialog2.show();
        // Stored only after show() returns. If building the dialog throws, the old, dismissed
        // reference stays.
        this.dialog = materialDialog2;
    }
}
