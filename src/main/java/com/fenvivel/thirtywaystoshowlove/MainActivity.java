/*
 * Launcher screen that shows the main layout and starts the Her or the Him picture screen, passing
 * the extra that makes it begin at picture 1.
 */
package com.fenvivel.thirtywaystoshowlove;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * Both picture screens read the number of the first picture from the string extra "1".
     */
    public void OpenHer(View view){
        Intent intent=new Intent(this,HerActivity.class);
        intent.putExtra("1","1");
        startActivity(intent);
    }

    /**
     * Mirrors OpenHer for the second screen; both must send the same extra.
     */
    public void OpenHim(View view){
        Intent intent=new Intent(this,HimActivity.class);
        intent.putExtra("1","1");
        startActivity(intent);
    }
}
