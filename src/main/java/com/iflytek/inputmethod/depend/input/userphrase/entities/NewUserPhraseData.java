package com.iflytek.inputmethod.depend.input.userphrase.entities;

public class NewUserPhraseData {
}
