package com.dalvivik.reggidit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvivik.reggidit.R;

/**
 * Start screen and launcher entry. One button opens GridActivity, the other the Privacy screen.
 * GridActivity and InfoActivity return here with their back controls.
 */
public class StartInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_info);

        Button start = findViewById(R.id.start);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartInfoActivity.this, GridActivity.class));
            }
        });

        Button privacy = findViewById(R.id.privacy);
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartInfoActivity.this, Privacy.class));
            }
        });
    }
}
