/*
 * Serializable set of notification fields that builds an Android Notification on demand.
 * NotificationController posts the result under an id derived from getId, and the getters and
 * setters hold the values between builds.
 */
package com.iflytek.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public class NotificationItem implements Serializable{

	private String title;
	
	private int iconId;
	
	private String description;
	
	private int flag;
	
	private int defaults;
	
	/**
	 * Not copied into the Notification; the controller combines it with a name to pick the
	 * notification id.
	 */
	private long id;
	
	private PendingIntent pendingIntent;
	
	private long when;

	/**
	 * Each call builds a new Notification through the legacy setLatestEventInfo, and the title
	 * serves as both ticker text and content title.
	 */
	public Notification getNotification(Context context){
		Notification notification = new Notification();
		notification.icon = iconId;
		notification.tickerText = title;
		notification.flags = flag;
		notification.defaults = defaults;
		notification.when = when;
		// With no intent set, one is created for an empty Intent with request code 0 and kept in
		// the field, so later builds reuse it.
		if (pendingIntent == null) {
			pendingIntent = PendingIntent.getActivity(context, 0,
					new Intent(), 0);
		}
		notification.setLatestEventInfo(context,
				title, description, pendingIntent);
		return notification;
	}
	
	public void setId(long id) {
		this.id = id;
	}

	public long getId(){
		return id;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}
	
	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getFlag() {
		return this.flag;
	}
	
	public void setIconId(int iconId) {
		this.iconId = iconId;
	}

	public int getIconId() {
		return this.iconId;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return this.title;
	}
	
	public void setDefaults(int defaults) {
		this.defaults = defaults;
	}

	public int getDefaults() {
		return this.defaults;
	}
	
	public void setPendingIntent(PendingIntent pendingIntent) {
		this.pendingIntent = pendingIntent;
	}

	public PendingIntent getPendingIntent() {
		return this.pendingIntent;
	}

	public void setWhen(long when) {
		this.when = when;
	}

	public long getWhen(){
		return when;
	}
}
