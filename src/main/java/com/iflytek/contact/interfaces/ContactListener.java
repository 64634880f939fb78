/*
 * Callback that receives the string results of a contact query together with a boolean flag.
 */
package com.iflytek.contact.interfaces;

public interface ContactListener {
	void onContactQueryFinish(String[] contacts, boolean badd);
}
