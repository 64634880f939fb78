/*
 * A cache entry holding usage statistics for a symbol: input count, score and offset. All three
 * are ints that start at 0 and are stored without checks.
 */
package com.iflytek.cache.entity;

public class SymbolData extends CacheData {
	
	/**
	 * 符号输入次数
	 */
	private int inputCount;
	
	/**
	 * 符号评分
	 */
	private int score;
	
	/**
	 * 偏移量
	 */
	private int offset;

	public int getInputCount() {
		return inputCount;
	}

	public void setInputCount(int inputCount) {
		this.inputCount = inputCount;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}
	
}
