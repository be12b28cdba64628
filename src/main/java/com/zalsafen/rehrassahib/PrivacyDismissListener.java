/*
 * Click listener that closes its dialog; the privacy dialog's OK button uses it.
 */
package com.zalsafen.rehrassahib;

import android.content.DialogInterface;

public final class PrivacyDismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
