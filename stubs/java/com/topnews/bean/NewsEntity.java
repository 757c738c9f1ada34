// Stand-in for the TopNews demo's NewsEntity bean: a news post.
package com.topnews.bean;

import java.io.Serializable;
import java.util.List;

public class NewsEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private int newsId;
	private boolean collectStatus;
	private int commentNum;
	private boolean interestedStatus;
	private boolean likeStatus;
	private boolean readStatus;
	private String newsCategory;
	private int newsCategoryId;
	private String source_url;
	private String title;
	private List<String> picList;
	private int mark;
	private long publishTime;
	private boolean isLarge;
	private String pubTime;

	public void setId(int id) {
		this.id = id;
	}

	public void setNewsId(int newsId) {
		this.newsId = newsId;
	}

	public void setCollectStatus(boolean collectStatus) {
		this.collectStatus = collectStatus;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public void setInterestedStatus(boolean interestedStatus) {
		this.interestedStatus = interestedStatus;
	}

	public void setLikeStatus(boolean likeStatus) {
		this.likeStatus = likeStatus;
	}

	public void setReadStatus(boolean readStatus) {
		this.readStatus = readStatus;
	}

	public void setNewsCategory(String newsCategory) {
		this.newsCategory = newsCategory;
	}

	public void setNewsCategoryId(int newsCategoryId) {
		this.newsCategoryId = newsCategoryId;
	}

	public String getSource_url() {
		return source_url;
	}

	public void setSource_url(String source_url) {
		this.source_url = source_url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPicList(List<String> picList) {
		this.picList = picList;
	}

	public void setMark(int mark) {
		this.mark = mark;
	}

	public void setPublishTime(long publishTime) {
		this.publishTime = publishTime;
	}

	public void setIsLarge(boolean isLarge) {
		this.isLarge = isLarge;
	}

	public void setPubTime(String pubTime) {
		this.pubTime = pubTime;
	}

	public String getPubTime() {
		return pubTime;
	}
}
