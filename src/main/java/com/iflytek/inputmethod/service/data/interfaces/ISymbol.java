/*
 * Declares symbol data access: groups for an orientation go to a finish listener, adjust takes a
 * symbol with an operation code, and the current symbol type can be set and read back.
 */
package com.iflytek.inputmethod.service.data.interfaces;

import app.EmoticonGroup;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;

import java.util.ArrayList;

public interface ISymbol {


	void getSymbolDatas(boolean isLandscape, OnFinishListener<ArrayList<EmoticonGroup>> finishListener);
	
	void adjust(String symbol, int operation);
	
	void saveCommonSymbol();
	
	/**
	 * 设置当前的符号类型
	 */
	void setSymbolType(int type);

	/**
	 * 获取当前的符号类型
	 */
	int getSymbolType();
}
