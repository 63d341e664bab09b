/*
 * Hosts the connect screen by setting activity_connect as its content on creation, with no other
 * behaviour.
 */
package com.valviren.features.connect;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valviren.R;

public final class ConnectActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect);
    }
}
