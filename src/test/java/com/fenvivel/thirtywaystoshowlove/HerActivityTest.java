package com.fenvivel.thirtywaystoshowlove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HerActivityTest {

    @Test
    public void saveSaysNotSavedWhenTheFolderCannotBeMade() throws Exception {
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        assertFalse(dcim.exists());
        dcim.createNewFile();
        PictureScreenTest.select(MainActivityTest.open(R.id.herButton, HerActivity.class), R.id.action_save);

        assertEquals("لم يتم حفظ الصورة", ShadowToast.getTextOfLatestToast());
        assertFalse(PictureScreenTest.folder().exists());
    }
}
