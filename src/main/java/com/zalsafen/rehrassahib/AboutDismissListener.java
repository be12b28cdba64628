/*
 * Click listener that closes the dialog it belongs to; the About dialog's OK button uses it.
 */
package com.zalsafen.rehrassahib;

import android.content.DialogInterface;

public final class AboutDismissListener implements DialogInterface.OnClickListener{

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
