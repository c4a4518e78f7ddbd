package com.midatia.skazka.megapack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The app's start. There is no device: Robolectric is the host that resolves the manifest's
 * launcher intent and opens that activity; this prints what its screen shows. Not a test: run it
 * with mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        // The host's part: Robolectric plays no audio and is told each clip's length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5 * 60 * 1000, 0));
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Started " + activity.getLocalClassName() + ", music playing: " + playing(activity));
        print(activity.getWindow().getDecorView(), "  ");
    }

    // StartActivity and Player both keep their MediaPlayer in a field named mp.
    static boolean playing(Activity activity) throws Exception {
        java.lang.reflect.Field mp = activity.getClass().getDeclaredField("mp");
        mp.setAccessible(true);
        return mp.get(activity) != null && ((android.media.MediaPlayer) mp.get(activity)).isPlaying();
    }

    private static void print(View view, String indent) {
        if (!view.isShown()) return;
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(indent + view.getResources().getResourceEntryName(view.getId()) + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
