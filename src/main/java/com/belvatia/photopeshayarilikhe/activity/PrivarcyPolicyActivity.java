/*
 * Shows the privacy policy page bundled in the app's assets inside a WebView, with JavaScript and
 * built-in zoom controls turned on.
 */
package com.belvatia.photopeshayarilikhe.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvatia.photopeshayarilikhe.R;

public class PrivarcyPolicyActivity extends AppCompatActivity {

    WebView policy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptivarcy_policy);
        policy = findViewById(R.id.policy);
        WebSettings webSettings = policy.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        policy.loadUrl("file:///android_asset/test.html");
    }
}
