/*
 * Runs each test once per picture screen, Her and Him, with the screen's class, label, launcher
 * button and image view supplied by the parameter list. Every test reaches the screen through
 * MainActivityTest.open, so it starts from the launcher with the first-picture extra. Tests read
 * the screen's static photono and photoname fields by reflection and pick menu items through
 * select. They check files written under DCIM/Camera/30Something on external storage by their JPEG
 * header and by the colour of the centre pixel against the drawable the file should hold.
 */
package com.fenvivel.thirtywaystoshowlove;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/** Browse, save and share on each picture screen, opened from the launcher. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PictureScreenTest {

    /**
     * The {1} makes each run show as Her or Him; each array's order must match the constructor's
     * parameters.
     */
    @Parameters(name = "{1}")
    public static List<Object[]> screens() {
        return Arrays.asList(
                new Object[] {HerActivity.class, "Her", R.id.herButton, R.id.herimageView},
                new Object[] {HimActivity.class, "Him", R.id.himButton, R.id.himimageView});
    }

    /**
     * Used both to check which screen the intent starts and to read that screen's static fields.
     */
    private final Class<? extends AppCompatActivity> screen;
    private final String name;
    private final int button;
    private final int imageView;

    public PictureScreenTest(Class<? extends AppCompatActivity> screen, String name, int button, int imageView) {
        this.screen = screen;
        this.name = name;
        this.button = button;
        this.imageView = imageView;
    }

    @Test
    public void tapShowsEachPictureInTurnAndWrapsFrom15To1() throws Exception {
        AppCompatActivity activity = MainActivityTest.open(button, screen);
        ImageView image = (ImageView) activity.findViewById(imageView);
        for (int tap = 1; tap <= 15; tap++) {
            // The screen opens on picture 1, so tap 1 shows 2, tap 14 shows 15 and tap 15 wraps
            // back to 1, since 15 % 15 + 1 = 1.
            int shown = tap % 15 + 1;
            image.performClick();
            assertEquals(picture(shown), shadowOf(image.getDrawable()).getCreatedFromResId());
            // Both fields are static, so get(null) reads them with no instance; photono holds the
            // number as a string and photoname the file name a save would use.
            assertEquals(String.valueOf(shown), screen.getDeclaredField("photono").get(null));
            assertEquals(fileName(shown), screen.getDeclaredField("photoname").get(null));
        }
    }

    @Test
    public void saveWritesTheShownPictureAsJpeg() throws IOException {
        AppCompatActivity activity = MainActivityTest.open(button, screen);
        activity.findViewById(imageView).performClick();
        select(activity, R.id.action_save);

        // One tap moved the screen to picture 2, so the file must be LoveHer2.jpeg or
        // LoveHim2.jpeg and hold that picture.
        assertJpegOf(2, new File(folder(), fileName(2)));
        assertEquals("تم حفظ الصورة", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareBeforeAnySaveWritesTheFileItOffers() throws IOException {
        AppCompatActivity activity = MainActivityTest.open(button, screen);
        select(activity, R.id.action_share);

        // Nothing was saved or tapped, yet sharing must write image.jpg holding picture 1 and hand
        // its file Uri to an ACTION_SEND wrapped in a chooser.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        File shared = new File(folder(), "image.jpg");
        assertEquals(Uri.fromFile(shared), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertJpegOf(1, shared);
    }

    @Test
    public void reopenedScreenSavesItsFirstPictureUnderItsOwnName() throws IOException {
        ImageView image = (ImageView) MainActivityTest.open(button, screen).findViewById(imageView);
        image.performClick();
        image.performClick();
        // A second open builds a fresh screen; the first left the static state at picture 3, so
        // this save must write picture 1 under its own name and leave no picture-3 file.
        select(MainActivityTest.open(button, screen), R.id.action_save);

        assertJpegOf(1, new File(folder(), fileName(1)));
        assertFalse(new File(folder(), fileName(3)).exists());
    }

    @Test
    public void saveSaysNotSavedWhenTheFolderCannotBeMade() throws IOException {
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        assertFalse(dcim.exists());
        // External storage starts empty for each test, as the check above requires. An ordinary
        // file named DCIM then blocks making the DCIM/Camera/30Something folders, so the save must
        // fail, show the other toast and create no folder.
        dcim.createNewFile();
        select(MainActivityTest.open(button, screen), R.id.action_save);

        assertEquals("لم يتم حفظ الصورة", ShadowToast.getTextOfLatestToast());
        assertFalse(folder().exists());
    }

    private String fileName(int picture) {
        return "Love" + name + picture + ".jpeg";
    }

    private int picture(int number) {
        Context app = RuntimeEnvironment.getApplication();
        // Looks the drawable up by name, so Her and 3 give her3; getIdentifier returns 0 when no
        // such drawable exists, which fails the comparisons that use it.
        return app.getResources().getIdentifier(name.toLowerCase() + number, "drawable", app.getPackageName());
    }

    private static File folder() {
        return new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/30Something");
    }

    /** Picks a menu item from the screen's own menu, as a tap on it in the app menu would. */
    private static void select(AppCompatActivity activity, int item) {
        // The PopupMenu only supplies an empty Menu. The activity fills it with its own items, and
        // the chosen item goes straight to its selection handler, so no menu is ever shown.
        Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(item));
    }

    /** The file is a JPEG, and its middle has the colour of the given picture's. */
    private void assertJpegOf(int number, File file) throws IOException {
        assertTrue(file + " was not written", file.isFile());
        byte[] start = new byte[3];
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(3, in.read(start));
        }
        // A JPEG starts with FF D8, the start-of-image marker, followed by the FF that opens its
        // next marker.
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF}, start);
        int saved = middle(BitmapFactory.decodeFile(file.getPath()));
        int shown = middle(BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), picture(number)));
        // getPixel gives an ARGB int, so shifts 0, 8 and 16 compare blue, green and red, and alpha
        // is not checked. Each channel may differ by up to 8 levels to allow for JPEG loss; a
        // shown red of 200 passes for any saved red from 192 to 208.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(shown >> shift & 0xFF, saved >> shift & 0xFF, 8);
        }
    }

    private static int middle(Bitmap bitmap) {
        // Integer halves pick the centre pixel; a 101 by 51 bitmap gives (50, 25).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
