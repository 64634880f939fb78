package app;

//占位类，无功能逻辑
class Placeholder3 {}
