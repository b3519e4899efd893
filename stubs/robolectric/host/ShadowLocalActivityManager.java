/*
 * Part of the Robolectric host stand-in (the device that runs the app here). The real
 * LocalActivityManager starts a tab's activity through ActivityThread, which fails inside
 * Robolectric; this shadow builds the activity with Robolectric instead, as the child of the tab
 * host's activity, and keeps one activity a tab and one resumed at a time, as the real one does
 * for a TabActivity. Registered for every run in robolectric.properties.
 */
package host;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {
    private Activity parent;
    private final Map<String, ActivityController<? extends Activity>> activities = new HashMap<>();
    private ActivityController<? extends Activity> current;
    private boolean groupResumed;
    private boolean currentResumed;

    @Implementation
    protected void __constructor__(Activity parent, boolean singleMode) {
        this.parent = parent;
    }

    /**
     * Starts the tab's activity, or brings back the one the tab already has for the same intent;
     * another intent replaces it. The activity left is paused.
     */
    @Implementation
    protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
        ActivityController<? extends Activity> controller = activities.get(id);
        if (controller != null && !controller.getIntent().filterEquals(intent)) {
            if (controller == current) {
                pauseCurrent();
                current = null;
            }
            controller.stop().destroy();
            controller = null;
        }
        if (controller != current) {
            pauseCurrent();
        }
        if (controller == null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            controller = Robolectric.buildActivity(type, intent);
            Shadows.shadowOf(controller.get()).setParent(parent);
            controller.create().start().postCreate(null);
            activities.put(id, controller);
        }
        current = controller;
        if (groupResumed) {
            resumeCurrent();
        }
        return controller.get().getWindow();
    }

    @Implementation
    protected void dispatchResume() {
        groupResumed = true;
        resumeCurrent();
    }

    @Implementation
    protected void dispatchPause(boolean finishing) {
        groupResumed = false;
        pauseCurrent();
    }

    @Implementation
    protected Activity getCurrentActivity() {
        return current == null ? null : current.get();
    }

    private void resumeCurrent() {
        if (current != null && !currentResumed) {
            current.resume();
            currentResumed = true;
        }
    }

    private void pauseCurrent() {
        if (current != null && currentResumed) {
            current.pause();
            currentResumed = false;
        }
    }
}
