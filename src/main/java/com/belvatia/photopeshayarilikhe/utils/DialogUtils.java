/*
 * Builds two AlertDialogs that report the user's choice through a ClickListener. One is a list
 * whose callback gets the tapped item's index; the other is a message with a single button.
 */
package com.belvatia.photopeshayarilikhe.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.belvatia.photopeshayarilikhe.R;
import com.belvatia.photopeshayarilikhe.listener.ClickListener;

public class DialogUtils {

    /**
     * Asks where a new photo comes from: Camera is position 0, Gallery position 1.
     */
    public static void showImageSelectionDialog(Context context, final ClickListener listener) {
        // The array order sets the positions the listener sees.
        String[] items = {context.getString(R.string.camera), context.getString(R.string.gallery)};
        new AlertDialog.Builder(context)
                .setTitle(R.string.select_image)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped item's index in items.
                        listener.onClick(which);
                    }
                })
                .show();
    }

    /**
     * Says that the refused permissions are needed; its button hands on to the listener.
     */
    public static void showMessageDialog(Context context, final ClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.permission_message)
                .setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // For a button, which is DialogInterface.BUTTON_POSITIVE, -1, so it cannot
                        // be confused with the list positions 0 and 1.
                        listener.onClick(which);
                    }
                })
                .show();
    }
}
