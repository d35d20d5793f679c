package com.obnenix.torchlight;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: an AppCompatActivity, so that each has the support action bar.
 */
public class BaseActivity extends AppCompatActivity {
}
