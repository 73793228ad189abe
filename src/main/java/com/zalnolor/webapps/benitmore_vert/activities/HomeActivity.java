/*
 * Shows the home screen by inflating activity_home when created; it keeps no state and handles no
 * input.
 */
package com.zalnolor.webapps.benitmore_vert.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zalnolor.webapps.benitmore_vert.R;

/**
 * Home screen that the instructions lead to.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }
}
