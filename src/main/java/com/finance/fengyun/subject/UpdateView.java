/*
 * Callback for passing a chosen answer and the user's saved answer.
 */
package com.finance.fengyun.subject;

public interface UpdateView {

	public void setChooseAnswer(String chooseResult,String psUserAnswer);
}
