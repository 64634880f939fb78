package com.iflytek.inputmethod.remote.config;

import app.ConfigDataProvider;

/**
 * Behaviour comes entirely from ConfigDataProvider; this subclass only gives it its own name.
 */
public class MainConfigProvider extends ConfigDataProvider {}
