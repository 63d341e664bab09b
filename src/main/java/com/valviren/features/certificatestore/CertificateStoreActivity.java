/*
 * Hosts the certificate store screen by setting activity_certificate_store as its content on
 * creation, with no other logic of its own.
 */
package com.valviren.features.certificatestore;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valviren.R;

public final class CertificateStoreActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_store);
    }
}
