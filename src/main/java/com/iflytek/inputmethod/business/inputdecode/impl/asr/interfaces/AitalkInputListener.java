/*
 * Callbacks for the AiTalk recognizer lifecycle: init and lexicon loading report a config_id, and
 * results arrive as a list of AitalkResult plus a reserved int.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.asr.interfaces;

import com.iflytek.inputmethod.depend.input.aitalk.entities.AitalkResult;

import java.util.ArrayList;

public interface AitalkInputListener {
	void onAitalkInit(int config_id);
	void onAitalkBind();
	void onAitalkDestroy();
	void onAitalkAddLexicon(int config_id);
	void onAitalkResult(ArrayList<AitalkResult> results , int nReserved);	
}
