// Stand-in for the TopNews demo's ChannelItem bean: a news channel.
package com.topnews.bean;

import java.io.Serializable;

public class ChannelItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private int index;
	private String name;
	private int orderId;
	private int selected;

	public ChannelItem(String id, int index, String name, int orderId, int selected) {
		this.id = id;
		this.index = index;
		this.name = name;
		this.orderId = orderId;
		this.selected = selected;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
