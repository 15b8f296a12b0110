/*
 * Handler tied to the looper it is given; it keeps no reference to the monitor and leaves messages
 * to the base class, so it only runs posted Runnables.
 */
package app.activity.monitor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ActivityMonitorHandler extends Handler {

    public ActivityMonitorHandler(FloatingActivityMonitor floatingActivityMonitor, Looper looper) {
        super(looper);
    }



    //消息处理
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }

}
