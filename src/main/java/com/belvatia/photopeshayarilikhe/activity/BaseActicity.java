package com.belvatia.photopeshayarilikhe.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screens that find their views in onCreate and set them up in initialization() and
 * initListener(), which run once onCreate has finished.
 */
public abstract class BaseActicity extends AppCompatActivity {

    public abstract void initialization();

    public abstract void initListener();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initialization();
        initListener();
    }
}
