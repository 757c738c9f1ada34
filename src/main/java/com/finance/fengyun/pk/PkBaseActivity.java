package com.finance.fengyun.pk;

import android.app.Activity;

/**
 * PK 及比赛界面的基类
 */
public class PkBaseActivity extends Activity {

}
