package com.iflytek.inputmethod.depend.input.aitalk.services;

public interface IRemoteAiTalk {
}
