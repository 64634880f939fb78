package com.iflytek.inputmethod.depend.input.aitalk.constants;

public class AiTalkInstallConstants {
}
