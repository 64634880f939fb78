/*
 * Plain mutable record for one piece of composing text: the text, a start and end index, a pinyin
 * start and end, and an int flag, each set and read through simple accessors. The flag has a
 * setter but no getter here, and nothing in this class checks that start precedes end.
 */
package app;

public class ComposingSegment {

    private String text;  // 文本内容
    private int start;    // 对应decode的遮罩范围的start 
    private int end;      // 对应decode的遮罩范围的end
    private int pinyinStart;  //对应拼音的end
    private int pinyinEnd;    //对应拼音的start

    private int flag; // 纠错flag
    
    public String getText() {
        return text;
    }
    
    public void setText(String text) {
        this.text = text;
    }
    
    public int getStart() {
        return start;
    }
    
    public void setStart(int start) {
        this.start = start;
    }
    
    public int getEnd() {
        return end;
    }
    
    public void setEnd(int end) {
        this.end = end;
    }

    public void setPinyinStart(int pinyinEnd) {
        this.pinyinEnd = pinyinEnd;
    }

    public int getPinyinStart() {
        return pinyinStart;
    }

    public void setPinyinEnd(int pinyinStart) {
        this.pinyinStart = pinyinStart;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
