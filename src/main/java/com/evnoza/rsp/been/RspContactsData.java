/*
 * Response bean for reading or registering the address book: a list of PersonInfo contacts,
 * Android and iOS download links and a tip text. Unlike CourseCatList, it is not Serializable.
 */
package com.evnoza.rsp.been;

import com.finance.modle.PersonInfo;

import java.util.List;

/**
 * 获取或者登记通讯录
 */
public class RspContactsData {
	private List<PersonInfo> contactsInfos;
	/**
	 * The "Andriod" spelling is repeated in the getter and setter names, so renaming the field
	 * means renaming both accessors.
	 */
	private String DownUrlAndriod;
	private String DownUrlIOS;
	private String DownTip;

	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
	 * object.
	 */
	public List<PersonInfo> getContactsInfos() {
		return contactsInfos;
	}


	public void setContactsInfos(List<PersonInfo> contactsInfos) {
		this.contactsInfos = contactsInfos;
	}

	
	public String getDownUrlAndriod() {
		return DownUrlAndriod;
	}


	public void setDownUrlAndriod(String downUrlAndriod) {
		DownUrlAndriod = downUrlAndriod;
	}


	public String getDownUrlIOS() {
		return DownUrlIOS;
	}


	public void setDownUrlIOS(String downUrlIOS) {
		DownUrlIOS = downUrlIOS;
	}


	public String getDownTip() {
		return DownTip;
	}


	public void setDownTip(String downTip) {
		DownTip = downTip;
	}


	@Override
	public String toString() {
		return "RspContactsData [contactsInfos=" + contactsInfos
				+ ", DownUrlAndriod=" + DownUrlAndriod + ", DownUrlIOS="
				+ DownUrlIOS + ", DownTip=" + DownTip + "]";
	}
	
}
