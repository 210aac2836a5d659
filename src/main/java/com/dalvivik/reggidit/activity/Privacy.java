/*
 * Static screen that only inflates activity_privacy, with no state or input handling in its code.
 */
package com.dalvivik.reggidit.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvivik.reggidit.R;

public class Privacy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
    }
}
