package com.iflytek.inputmethod.depend.input.skin.manifest;

public class ThemeManifest {
}
