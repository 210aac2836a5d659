/*
 * Single-button screen: the getit button opens InfoActivity, and back keeps the default behaviour
 * because onBackPressed only calls super.
 */
package com.dalvivik.reggidit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvivik.reggidit.R;

public class GetItActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_page);

        Button getit = findViewById(R.id.getit);
        getit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GetItActivity.this, InfoActivity.class);
                // This screen is not finished, so backing out of InfoActivity returns here.
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
