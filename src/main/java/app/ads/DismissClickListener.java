/*
 * Dialog button listener that does nothing itself for kinds 0 and 1 and dismisses the clicked
 * dialog for any other kind.
 */
package app.ads;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public DismissClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0:
                break;
            case 1:
                break;
            default:
                dialogInterface.dismiss();
                break;
        }
    }

}
