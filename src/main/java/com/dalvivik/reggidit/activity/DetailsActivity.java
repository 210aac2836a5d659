/*
 * Displays the string from the launching Intent's "text" extra in the text view of
 * activity_detail; InfoActivity is the shown caller and passes one of its six string resources.
 */
package com.dalvivik.reggidit.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvivik.reggidit.R;

public class DetailsActivity extends AppCompatActivity {

    TextView text;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        text = findViewById(R.id.text);
        text.setText(getIntent().getStringExtra("text"));

    }
}
