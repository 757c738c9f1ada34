/*
 * Abstract coordinator that pages call to switch to another BaseView, go back, or hand data back.
 */
package com.finance.myview;

/**
 * 管理View，负责View之间的转移及返回
 */
public abstract class BaseKeeper {
	public BaseKeeper() {
	}

	public void changeView(BaseView view, boolean isFromCenter) {
		
	};

	public abstract void backView();

	public abstract void receiveData(Object obj);

}
