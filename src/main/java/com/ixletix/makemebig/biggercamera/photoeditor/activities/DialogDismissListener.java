/*
 * Closes the change-image dialog through the activity held by the owning listener, with no other
 * action.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final ChangeImageClickListener owner;

    DialogDismissListener(ChangeImageClickListener changeImageListener) {
        owner = changeImageListener;
    }

    @Override
    public void onClick(View v) {
        owner.activity.dialog.dismiss();
    }
}
