/*
 * Shows one of fifteen bundled images, steps through them when the user taps the image, and saves
 * or shares the current one from the options menu. The static photono holds the current image as a
 * decimal string from "1" to "15". onCreate sets it from the launching intent, ChangePhoto
 * advances it together with the file name, and bitmapSetting decodes the matching drawable for
 * both menu actions. A save writes a JPEG named after the image under DCIM/Camera/30Something,
 * while a share writes image.jpg there and passes its file URI to an app chooser.
 */
package com.fenvivel.thirtywaystoshowlove;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Both menu actions and the tap handler read the static fields, so onCreate must have set photono
 * before any of them runs; being static, the values are shared by every instance of this activity.
 */
public class HerActivity extends AppCompatActivity {

    /**
     * "0" until onCreate replaces it; no branch in bitmapSetting or ChangePhoto matches "0" or any
     * value outside "1" to "15".
     */
    static  String photono="0";
    /**
     * ChangePhoto rewrites this to the android.resource URI of each drawable it switches to, in
     * step with photono.
     */
    static String path = "android.resource://com.fenvivel.thirtywaystoshowlove/drawable/her1";
    /**
     * onCreate sets this name from the extra "1", and ChangePhoto keeps it in step with photono.
     */
    static String photoname = "LoveHer1.jpeg";
    /**
     * Holds the most recently decoded image; bitmapSetting assigns and returns it, and both menu
     * actions compress it to disk.
     */
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_her);


        // The layout must contain a view with id adView, or the loadAd call below throws a
        // NullPointerException.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();


        mAdView.loadAd(adRequest);

        // getSupportActionBar returns null when the theme has no action bar, so these calls need a
        // theme that supplies one.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setLogo(R.mipmap.ic_launcher);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);


        // The caller must pass a String extra under the key "1"; if it is absent photono becomes
        // null and the equals calls in bitmapSetting and ChangePhoto throw. For example, extra "7"
        // gives photono "7" and photoname "LoveHer7.jpeg".
        Intent intent=getIntent();
        photono=intent.getStringExtra("1");
        photoname="LoveHer"+photono+".jpeg";

        // These two long toasts tell the user to tap the image to move through the set and that
        // images can be saved or shared from the app menu.
        Toast.makeText(this,"  أنقر الصورة للتنقل بين مجموعة الصور", Toast.LENGTH_LONG).show();
        Toast.makeText(this,"كما يمكنك حفظ او مشاركة الصور من خلال قائمه البرنامج", Toast.LENGTH_LONG).show();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu_main supplies the action_share and action_save items handled in
        // onOptionsItemSelected; returning true makes the menu show.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items also fall through to the superclass call at the end, whose result is what
        // gets returned.
        int id=item.getItemId();
        if(id==R.id.action_share){
            // Decodes the drawable that matches the current photono, so the image shared is the
            // one last shown by ChangePhoto or chosen by the intent.
            bitmap= bitmapSetting();

            File root = android.os.Environment.getExternalStorageDirectory();
            // Every share writes the same image.jpg, replacing the previous one, in the folder a
            // save writes to, made here as well.
            File shareFile = new File(root.getAbsolutePath() + "/DCIM/Camera/30Something/image.jpg");
            // The result of mkdirs is ignored; if the folder or file can't be written, the stack
            // trace is printed and the chooser still opens with this file's URI.
            shareFile.getParentFile().mkdirs();
            try {
                shareFile.createNewFile();
                FileOutputStream ostream = new FileOutputStream(shareFile);
                // A quality of 100 is the highest JPEG setting; compress encodes the whole bitmap
                // into the stream.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                ostream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
            // createChooser lets the user pick the receiving app, with "Share via" as the
            // chooser's title.
            startActivity(Intent.createChooser(share, "Share via"));
        }
        else if(id==R.id.action_save){

            bitmap= BitmapFactory.decodeResource(getResources(),R.drawable.her1);
            // The bitmap written below is the one bitmapSetting returns for the current photono.
            bitmap = bitmapSetting();



            // This is the folder the share action writes image.jpg into.
            File dir = new File(Environment.getExternalStorageDirectory()+"/DCIM/Camera/30Something");

            boolean success = true;
            if (!dir .exists()){
                // mkdirs makes the whole path. If it fails, the "not saved" toast below is shown.
                success = dir.mkdirs();
            }
            if(success) {

                // The name comes from photoname. For example, photono "4" is saved as
                // LoveHer4.jpeg, so saving the same image again replaces the earlier copy.
                File file = new File(dir, photoname);
                try {
                    OutputStream output = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                    // Flushing before close makes sure all compressed bytes reach the file before
                    // the success toast is shown.
                    output.flush();
                    output.close();
                    // Reports success once the write has finished, and "not saved" when it failed.
                    Toast.makeText(this,"تم حفظ الصورة", Toast.LENGTH_SHORT).show();

                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(this,"لم يتم حفظ الصورة", Toast.LENGTH_SHORT).show();
                }
            }
            else {
                // This message reads "image not saved", as it does when the write fails.
                Toast.makeText(this,"لم يتم حفظ الصورة", Toast.LENGTH_SHORT).show();
            }
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Maps photono "1" to "15" onto drawables her1 to her15 through an if-else chain, storing the
     * decoded bitmap in the field and returning it. For any other value no branch runs and the
     * field's earlier value is returned, which is null if nothing has been decoded yet. Adding an
     * image means adding a branch here and a matching one in ChangePhoto.
     */
    public Bitmap bitmapSetting(){

        if(photono.equals("1")){
            bitmap= BitmapFactory.decodeResource(getResources(),R.drawable.her1);
        }
        else if(photono.equals("2")){
            bitmap= BitmapFactory.decodeResource(getResources(),R.drawable.her2);
        }
        else if(photono.equals("3")){
            bitmap= BitmapFactory.decodeResource(getResources(),R.drawable.her3);
        }
        else if(photono.equals("4")){
            bitmap= BitmapFactory.decodeResource(getResources(),R.drawable.her4);
        }
        else if(photono.equals("5")){
            bitmap= BitmapFactory.decodeResource(getResources(),R.drawable.her5);
        }else if(photono.equals("6")){
            bitmap= BitmapFactory.decodeResource(getResources(),R.drawable.her6);
        }


        else if(photono.equals("7")){
            bitmap= BitmapFactory.decodeResource(getResources(),R.drawable.her7);
        }
        else if(photono.equals("8")){
            bitmap= BitmapFactory.decodeResource(getResources(),R.drawable.her8);
        }
        else if(photono.equals("9")){
            bitmap= BitmapFactory.decodeResource(getResources(),R.drawable.her9);
        }
        else if(photono.equals("10")){
            bitmap= BitmapFactory.decodeResource(getResources(),R.drawable.her10);
        }
        else if(photono.equals("11")){
            bitmap= BitmapFactory.decodeResource(getResources(),R.drawable.her11);
        }else if(photono.equals("12")){
            bitmap= BitmapFactory.decodeResource(getResources(),R.drawable.her12);
        }
        else if(photono.equals("13")){
            bitmap= BitmapFactory.decodeResource(getResources(),R.drawable.her13);
        }
        else if(photono.equals("14")){
            bitmap= BitmapFactory.decodeResource(getResources(),R.drawable.her14);
        }
        else if(photono.equals("15")){
            bitmap= BitmapFactory.decodeResource(getResources(),R.drawable.her15);
        }
        return bitmap;
    }

    /**
     * Click handler taking the tapped View. It moves to the next image: it sets the ImageView to
     * the next drawable and updates photono, path and photoname together. For example, "14"
     * becomes "15" showing her15 and naming LoveHer15.jpeg. A value outside "1" to "15" matches no
     * branch and changes nothing.
     */
    public void ChangePhoto(View view){

        // Fetched on every tap rather than stored; the layout must contain herimageView.
        ImageView img=(ImageView) findViewById(R.id.herimageView);

        if(photono.equals("1")){
            img.setImageResource(R.drawable.her2);
            photono="2";
            path="android.resource://com.fenvivel.thirtywaystoshowlove/drawable/her2";
            photoname= "LoveHer2.jpeg";

        }
        else if(photono.equals("2")){
            img.setImageResource(R.drawable.her3);
            photono="3";
            path="android.resource://com.fenvivel.thirtywaystoshowlove/drawable/her3";
            photoname= "LoveHer3.jpeg";

        }
        else if(photono.equals("3")){
            img.setImageResource(R.drawable.her4);
            photono="4";
            path="android.resource://com.fenvivel.thirtywaystoshowlove/drawable/her4";
            photoname= "LoveHer4.jpeg";

        }
        else if(photono.equals("4")){
            img.setImageResource(R.drawable.her5);
            photono="5";
            path="android.resource://com.fenvivel.thirtywaystoshowlove/drawable/her5";
            photoname= "LoveHer5.jpeg";

        }
        else if(photono.equals("5")){
            img.setImageResource(R.drawable.her6);
            photono="6";
            path="android.resource://com.fenvivel.thirtywaystoshowlove/drawable/her6";
            photoname= "LoveHer6.jpeg";

        }
        else if(photono.equals("6")){
            img.setImageResource(R.drawable.her7);
            photono="7";
            path="android.resource://com.fenvivel.thirtywaystoshowlove/drawable/her7";
            photoname= "LoveHer7.jpeg";

        }
        else if(photono.equals("7")){
            img.setImageResource(R.drawable.her8);
            photono="8";
            path="android.resource://com.fenvivel.thirtywaystoshowlove/drawable/her8";
            photoname= "LoveHer8.jpeg";

        }
        else if(photono.equals("8")){
            img.setImageResource(R.drawable.her9);
            photono="9";
            path="android.resource://com.fenvivel.thirtywaystoshowlove/drawable/her9";
            photoname= "LoveHer9.jpeg";

        }
        else if(photono.equals("9")){
            img.setImageResource(R.drawable.her10);
            photono="10";
            path="android.resource://com.fenvivel.thirtywaystoshowlove/drawable/her10";
            photoname= "LoveHer10.jpeg";

        }
        else if(photono.equals("10")){
            img.setImageResource(R.drawable.her11);
            photono="11";
            path="android.resource://com.fenvivel.thirtywaystoshowlove/drawable/her11";
            photoname= "LoveHer11.jpeg";

        }
        else if(photono.equals("11")){
            img.setImageResource(R.drawable.her12);
            photono="12";
            path="android.resource://com.fenvivel.thirtywaystoshowlove/drawable/her12";
            photoname= "LoveHer12.jpeg";

        }
        else if(photono.equals("12")){
            img.setImageResource(R.drawable.her13);
            photono="13";
            path="android.resource://com.fenvivel.thirtywaystoshowlove/drawable/her13";
            photoname= "LoveHer13.jpeg";

        }
        else if(photono.equals("13")){
            img.setImageResource(R.drawable.her14);
            photono="14";
            path="android.resource://com.fenvivel.thirtywaystoshowlove/drawable/her14";
            photoname= "LoveHer14.jpeg";

        }
        else if(photono.equals("14")){
            img.setImageResource(R.drawable.her15);
            photono="15";
            path="android.resource://com.fenvivel.thirtywaystoshowlove/drawable/her15";
            photoname= "LoveHer15.jpeg";

        }
        else if(photono.equals("15")){
            // The last image wraps round to the first, so tapping keeps cycling through all
            // fifteen.
            img.setImageResource(R.drawable.her1);
            photono="1";
            path="android.resource://com.fenvivel.thirtywaystoshowlove/drawable/her1";
            photoname= "LoveHer1.jpeg";

        }

    }

    }
