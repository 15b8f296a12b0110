/*
 * Shows a draggable overlay with the name of the current foreground activity and package. show
 * inflates the view, adds it through the WindowManager and starts a worker HandlerThread whose
 * first PollTask calls pollActivity. Each poll reads the last minute of usage events, posts an
 * ActivityTextUpdater to the main looper and schedules the next poll one second later. hide
 * removes the view and quits the worker looper. The view, text-view and showing fields are shared
 * with CloseClickListener and ActivityTextUpdater, and AppGlobals.context must be set before show.
 */
package app.activity.monitor;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.core.AppGlobals;

import com.yumo.current.lib.R;

/**
 * 当前的Activity信息显示
 */
public class FloatingActivityMonitor {

    /**
     * True while the overlay is attached; set by show and cleared by hide and by the close button.
     */
    public volatile boolean showing;

    /**
     * Moves the overlay by the raw-coordinate change between touch events: a down at (100,200) and
     * then a move at (130,190) give dx=30 and dy=-10, so the window shifts 30 right and 10 up.
     */
    public class WindowDragListener implements View.OnTouchListener {

        public int lastX;
        public int lastY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;

                    // Resetting the last point makes each move apply only the step since the
                    // previous event, not the whole distance from the down event.
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();

                    WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) v.getLayoutParams();
                    layoutParams.x += dx;
                    layoutParams.y += dy;

                    WindowManager systemService = (WindowManager) AppGlobals.context.getSystemService(Context.WINDOW_SERVICE);
                    systemService.updateViewLayout(v, layoutParams);
                    break;
            }
            // Returning false lets the view's own touch handling still run after the drag update.
            return false;
        }
    }

    /**
     * Lazy holder: the monitor is built on first access; show needs AppGlobals.context already
     * set.
     */
    public static class InstanceHolder {
        public static final FloatingActivityMonitor instance = new FloatingActivityMonitor();
    }

    public WindowManager windowManager;
    public View floatView = null;
    /**
     * Assigned in show and read on the main thread by ActivityTextUpdater; hide leaves them set.
     */
    public TextView packageNameView = null;
    public TextView activityNameView = null;


    public FloatingActivityMonitor() {
    }
    /**
     * Non-null while polling runs; show creates it only when null, and pause quits and clears it.
     */
    public HandlerThread workerThread = null;
    /**
     * Bound to the worker looper; pollActivity schedules each next poll through it.
     */
    public Handler handler;

    public void hide() {

        // Only an overlay that is there is removed; the close button may already have removed it.
        if ( windowManager != null && floatView != null){
            windowManager.removeView(floatView);
            floatView = null;
        }

        // Polling stops here even when the close button has already removed the view.
        pause();
        showing = false;
    }

    /**
     * Stops polling; the overlay keeps the last names until show starts polling again.
     */
    public void pause() {
        if (workerThread != null) {
            // quit drops the queued next poll, which ends the one-second chain.
            workerThread.quit();
            workerThread = null;
        }
    }

    public void pollActivity() {

        // Only API 22 and later query usage events; lower levels throw before any query.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            //不支持
            throw new NullPointerException();
        } else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            //不支持
            throw new NullPointerException();
        } else {

            UsageStatsManager usageStatsManager = (UsageStatsManager)AppGlobals.context.getSystemService(Context.USAGE_STATS_SERVICE);
            if (usageStatsManager != null) {

                // The window is the last minute, up to now.
                long queryEnd = System.currentTimeMillis(), queryBegin = queryEnd - 60 * 1000;
                UsageEvents usageEvents = usageStatsManager.queryEvents(queryBegin, queryEnd);
                // One Event object is reused, and getNextEvent refills it on each step.
                UsageEvents.Event event = new UsageEvents.Event();

                String packageName = "";
                String className = "";

                // Later events overwrite earlier ones, so the latest move to foreground wins: A at
                // 40 s ago and then B at 5 s ago yields B.
                while (usageEvents.hasNextEvent()) {
                    usageEvents.getNextEvent(event);
                    if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {

                        packageName = event.getPackageName();
                        className = event.getClassName();

                    }

                }

                // With no foreground event in the window nothing is posted, and the overlay keeps
                // the names it already shows.
                if (!TextUtils.isEmpty(className)) {

                    if (AppGlobals.instance == null) {
                        synchronized (AppGlobals.class) {
                            AppGlobals.instance = new AppGlobals();
                        }
                    }

                    //更新，必须是主线程
                    ActivityTextUpdater runnable = new ActivityTextUpdater(this, className, packageName);

                    // The main-looper handler is created lazily under the shared lock, so racing
                    // threads build only one.
                    synchronized (AppGlobals.lock) {
                        if (AppGlobals.handler == null ) {
                            AppGlobals.handler = new Handler(Looper.getMainLooper());
                        }
                    }
                    AppGlobals.handler.post(runnable);
                }

            }

        }

        //轮询
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each poll schedules the next one on the worker looper, giving a one-second
                // interval until pause quits it.
                pollActivity();
            }
        }, 1000);
    }

    /**
     * Adds the overlay unless already showing, so a second call never adds a second overlay, and
     * starts polling unless it runs.
     */
    public void show() {

        if (!showing) {
            if (windowManager == null) {
                // Fetched once and reused; it needs AppGlobals.context.
                windowManager = (WindowManager) AppGlobals.context.getSystemService(Context.WINDOW_SERVICE);
            }

            // A fresh view is inflated on each show, because hide and the close button clear the
            // old one.
            floatView = View.inflate(AppGlobals.context, R.layout.dialog_current_activity, null);

            //关闭点击事件
            View closeButton = floatView.findViewById(R.id.fl_close);
            closeButton.setOnClickListener(new CloseClickListener(this));
            // ARGB colour with alpha 0x40 over black gives a translucent dark backdrop.
            floatView.setBackgroundColor(Color.parseColor("#40000000"));

            activityNameView = floatView.findViewById(R.id.tv_activity_name);
            packageNameView = floatView.findViewById(R.id.tv_package_name);

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            //权限不一样
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // API 26 and later take TYPE_APPLICATION_OVERLAY; older levels use
                // TYPE_SYSTEM_ALERT.
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }

            layoutParams.format = PixelFormat.TRANSLUCENT;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            layoutParams.x = 0;
            layoutParams.y = 0;

            // Top-left gravity makes x and y offsets from the screen's top-left corner, which the
            // drag listener changes.
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            // Not focusable and not touch modal: the overlay takes its own touches (close, drag)
            // while touches outside it still reach the app beneath.
            layoutParams.flags =
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            windowManager.addView(floatView, layoutParams);

            // Set only after addView returns, so a failed add leaves showing false.
            showing = true;

            //移动窗口
            floatView.setOnTouchListener(new WindowDragListener());
        }

        //轮询线程
        if (workerThread == null) {
            workerThread = new HandlerThread("activity-monitor");
            workerThread.start();
            // The handler must exist before the first poll, since pollActivity reschedules through
            // it; getLooper waits until the started thread's looper is ready.
            handler = new ActivityMonitorHandler(this, workerThread.getLooper());
            // The first poll runs at once; later ones follow at one-second intervals.
            handler.post(new PollTask(this));
        }
    }
}
