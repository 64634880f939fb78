/*
 * Supplies a request body as bytes through read; HttpSimpleRequest.post accepts it in place of a
 * byte array.
 */
package com.iflytek.http.interfaces;

public interface DataReader {
	public byte[] read();
}
