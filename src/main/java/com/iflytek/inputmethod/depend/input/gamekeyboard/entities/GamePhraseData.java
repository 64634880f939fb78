package com.iflytek.inputmethod.depend.input.gamekeyboard.entities;

public class GamePhraseData {
}
