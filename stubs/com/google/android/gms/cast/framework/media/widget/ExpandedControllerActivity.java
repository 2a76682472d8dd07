// Stand-in for the Cast SDK's ExpandedControllerActivity (com.google.android.gms.cast.framework.media.widget): a plain AppCompatActivity base.
package com.google.android.gms.cast.framework.media.widget;

import androidx.appcompat.app.AppCompatActivity;

public class ExpandedControllerActivity extends AppCompatActivity {
}
