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
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        checkOpens(main, R.id.herButton, HerActivity.class, R.id.herimageView, R.drawable.her1);
        checkOpens(main, R.id.himButton, HimActivity.class, R.id.himimageView, R.drawable.him1);
    }

    private static void checkOpens(MainActivity main, int button, Class<? extends AppCompatActivity> screen,
                                   int imageView, int firstPicture) {
        main.findViewById(button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("1"));

        AppCompatActivity activity = Robolectric.buildActivity(screen, intent).setup().get();
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(activity.findViewById(R.id.adView));
        ImageView image = (ImageView) activity.findViewById(imageView);
        assertEquals(firstPicture, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
