// Stand-in for the sortlistview demo's SortModel bean: a name with its first pinyin letter for sorting.
package com.dodola.model;

public class SortModel {
	private String name;
	private String sortLetters;
	private String friendId;
	private String headImg;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public String getFriendId() {
		return friendId;
	}

	public void setFriendId(String friendId) {
		this.friendId = friendId;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}
}
