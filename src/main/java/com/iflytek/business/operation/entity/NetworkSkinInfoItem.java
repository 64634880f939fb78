/*
 * Describes one downloadable skin: id, name, author, description, image and skin URLs, file name
 * and version string. It implements Serializable, and every accessor simply stores or returns its
 * field.
 */
package com.iflytek.business.operation.entity;

import java.io.Serializable;

public class NetworkSkinInfoItem implements Serializable{
	private int id;
	private String name;
	private String author;
	private String desc;
	private String imageUrl;
	private String skinUrl;
	/**
	 * Stored separately from skinUrl; nothing here derives one from the other.
	 */
	private String fileName;
	/**
	 * Kept as text, so this class implies no numeric ordering between versions.
	 */
	private String version;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getSkinUrl() {
		return skinUrl;
	}
	public void setSkinUrl(String skinUrl) {
		this.skinUrl = skinUrl;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}

}
