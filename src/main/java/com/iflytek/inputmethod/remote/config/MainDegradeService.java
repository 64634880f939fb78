/*
 * Takes all of its behaviour from DegradeService under its own class name.
 */
package com.iflytek.inputmethod.remote.config;

import app.DegradeService;

public class MainDegradeService extends DegradeService {}
