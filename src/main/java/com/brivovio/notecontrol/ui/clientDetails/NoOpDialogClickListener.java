/*
 * Dialog click listener whose onClick ignores both the dialog and the button index.
 */
package com.brivovio.notecontrol.ui.clientDetails;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
