/*
 * Deferred call that replays setParams on the logger with a fresh HashMap copy of the captured
 * parameters.
 */
package com.iflytek.statssdk.control;

import java.util.HashMap;
import java.util.Map;

final class CommonParamsTask implements Runnable {
  final LoggerImpl logger;
  final Map params;

  CommonParamsTask(LoggerImpl $, Map m) {
    logger = $;
    params = m;
  }

  @Override
  public final void run() {
    logger.setParams(new HashMap(params));
  }
}
