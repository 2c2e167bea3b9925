/*
 * Checks the path from the app's launcher entry into each picture screen. The launch intent must
 * resolve to MainActivity, and a tap on a screen's button must start that screen with the extra
 * "1" set to "1". The screen built from that same intent must then show its first picture, with
 * its action bar and ad view in place. PictureScreenTest starts every test through open.
 */
package com.fenvivel.thirtywaystoshowlove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensEachScreenOnItsFirstPicture() {
        checkFirstPicture(open(R.id.herButton, HerActivity.class), R.id.herimageView, R.drawable.her1);
        checkFirstPicture(open(R.id.himButton, HimActivity.class), R.id.himimageView, R.drawable.him1);
    }

    /**
     * getCreatedFromResId is Robolectric's record of the resource a drawable was made from, so
     * this passes only when the image view shows the given drawable.
     */
    private static void checkFirstPicture(AppCompatActivity activity, int imageView, int firstPicture) {
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(activity.findViewById(R.id.adView));
        ImageView image = (ImageView) activity.findViewById(imageView);
        assertEquals(firstPicture, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    /** Starts the app from its launcher entry, taps a button and opens the screen it starts. */
    static AppCompatActivity open(int button, Class<? extends AppCompatActivity> screen) {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup runs create, start, post-create, resume and visible, so the buttons exist and can
        // take a click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        main.findViewById(button).performClick();
        // Under Robolectric the click launches nothing; the intent is only recorded.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("1"));
        // The screen is built from the recorded intent, so it sees exactly the extras MainActivity
        // sent.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
