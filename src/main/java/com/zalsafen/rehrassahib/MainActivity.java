/*
 * Splash screen. After showing its layout it starts a background thread that waits 2000 ms, opens
 * IndexRehrasSahib and finishes itself, so pressing back from the index screen does not return
 * here. Any exception in that thread is caught and logged.
 */
package com.zalsafen.rehrassahib;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SystemClock.sleep(2000);
                    Intent intent = new Intent(MainActivity.this,IndexRehrasSahib.class);
                    startActivity(intent);
                    Log.d("Splash Screen Proceed", "Successful Loaded");
                    finish();

                }catch (Exception e){
                    Log.e("Splash Screen", "Error in Loading");
                }
            }
        });

        thread.start();
    }

}
