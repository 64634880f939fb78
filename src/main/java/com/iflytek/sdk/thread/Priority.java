/*
 * Ordered priority constants handed to the thread pool through PriorityLevel. priority runs from 2
 * for IMMEDIATE down to -2 for LOWEST, LOW and LOWEST carry threadPriority 10, and only IMMEDIATE
 * has level 1.
 */
package com.iflytek.sdk.thread;

import app.PriorityLevel;

public enum Priority implements PriorityLevel {
  IMMEDIATE(2, 0, 1),
  HIGH(1, 0, 0),
  NORMAL(0, 0, 0),
  LOW(-1, 10, 0),
  LOWEST(-2, 10, 0);
  
  private int priority;
  private int threadPriority;
  private int level;
  
  private Priority(int priority, int threadPriority, int level) {
    this.level = level;
    this.priority = priority;
    this.threadPriority = threadPriority;
  }
  
  @Override
  public int getPriority() {
    return this.priority;
  }
  
  @Override
  public int getThreadPriority() {
    return this.threadPriority;
  }

  @Override
  public int getLevel() {
    return this.level;
  }
}
