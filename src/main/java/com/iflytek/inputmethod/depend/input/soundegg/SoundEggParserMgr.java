package com.iflytek.inputmethod.depend.input.soundegg;

public class SoundEggParserMgr {
}
