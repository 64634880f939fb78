/*
 * Declares five named input state constants, with ordinals 0 through 4.
 */
package app;

public enum InputStateType {
    Hcr,
    Pinyin,
    Idle,
    LeftSlip,
    PrePinyin
}
