/*
 * Checks that the launcher intent targets Unity's player activity, then starts that activity and
 * checks its title and fullscreen flag.
 */
package com.fenteren.dualcarbon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;
import com.unity3d.player.UnityPlayerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchIntentStartsUnityPlayerFullscreenWithAppName() {
        Context context = RuntimeEnvironment.getApplication();
        // This is null if no activity has the launcher entry, so the next line would throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(UnityPlayerActivity.class.getName(), launch.getComponent().getClassName());

        // setup() runs create, start, resume and visible, so the window reflects manifest
        // settings.
        Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class, launch).setup().get();
        assertEquals(context.getString(R.string.app_name), activity.getTitle().toString());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }
}
