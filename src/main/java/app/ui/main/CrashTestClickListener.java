/*
 * Click handler that always throws a RuntimeException when clicked, which crashes the app; the
 * activity argument is not kept.
 */
package app.ui.main;

import android.view.View;

import com.yumo.current.lib.MainActivity;

public class CrashTestClickListener implements View.OnClickListener {
    public CrashTestClickListener(MainActivity mainActivity) {
    }

    @Override
    public void onClick(View view) {
        throw new RuntimeException("Test Crash");
    }
}
