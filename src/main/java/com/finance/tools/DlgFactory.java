/*
 * Builds and shows an AlertDialog from a DialogInfo: the left text and listener go to the negative
 * button, the right ones to the positive button. A null listener simply lets the button dismiss
 * the dialog.
 */
package com.finance.tools;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 按DialogInfo显示左右两个按钮的对话框
 */
public class DlgFactory {
	public AlertDialog displayDlg(final DialogInfo info) {
		return new AlertDialog.Builder(info.ctx).setTitle(info.titleText).setMessage(info.contentText)
				.setNegativeButton(info.leftText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (info.leftListener != null)
							info.leftListener.click();
					}
				}).setPositiveButton(info.rightText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (info.rightListener != null)
							info.rightListener.click();
					}
				}).show();
	}
}
