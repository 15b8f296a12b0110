/*
 * Dialog button handler that closes the dialog and then unchecks the activity's toggle switch,
 * whichever button index is passed in.
 */
package app.ui.main;

import android.content.DialogInterface;

import com.yumo.current.lib.MainActivity;

public class ToggleOffClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ToggleOffClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.activity.toggleSwitch.setChecked(false);
    }
}
