// Stand-in for the Easemob demo's BaseActivity: the base of the chat screens and of MainActivity.
package com.easemob.chatuidemo.activity;

import android.app.Activity;

public class BaseActivity extends Activity {
}
