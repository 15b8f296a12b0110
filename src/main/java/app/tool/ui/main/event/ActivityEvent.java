package app.tool.ui.main.event;

/**
 * Posted on EventBus when the floating monitor's close button removed the overlay.
 */
public class ActivityEvent {
}
