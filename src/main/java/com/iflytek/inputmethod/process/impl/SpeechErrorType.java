/*
 * Categories of speech recognition failure; the key handler records one per error and picks its
 * error dialog from it.
 */
package com.iflytek.inputmethod.process.impl;

enum SpeechErrorType {
	NetWork_Not_Available(),
	NetWork_Connection_Error(),
	NetWork_Transfer_Error(),
	System_Error(),
	Local_Error(),
	Create_Record_Error(),
	Msp_No_Data_Error(),
	Vad_No_Data_Error(),
	Unknown();
	private SpeechErrorType() {
	}
}
