/*
 * Part of the Robolectric host stand-in (the device that runs the app here). Robolectric's own
 * shadows of these four classes keep tabs in lists and never start a tab's activity; these leave
 * every call to the real classes, whose tabs start their activities through
 * ShadowLocalActivityManager. Registered for every run in robolectric.properties.
 */
package host;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.widget.TabHost;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

public class CallThroughShadows {

    @Implements(TabHost.class)
    public static class ShadowTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class ShadowTabSpec {
    }

    @Implements(TabActivity.class)
    public static class ShadowTabActivity extends ShadowActivity {
    }

    @Implements(ActivityGroup.class)
    public static class ShadowActivityGroup extends ShadowActivity {
    }
}
