package com.iflytek.inputmethod.remote.config;

import app.ConfigProvider;

/**
 * Behaviour comes entirely from ConfigProvider; this subclass only gives it its own name.
 */
public class AitalkConfigProvider extends ConfigProvider {}
