/*
 * Plain data holder with five properties, each read and written through a getter and setter with
 * no checks, so any value, including null or a negative number, passes through.
 */
package app;

public class ImeEntry {
    private String name;
    private String tag;
    private int count;
    private String summary;
    private int priority;

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getTag() {
        return tag;
    }
    public void setTag(String tag) {
        this.tag = tag;
    }
    public int getCount() {
        return count;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public String getSummary() {
        return summary;
    }
    public void setSummary(String summary) {
        this.summary = summary;
    }
    public int getPriority() {
        return priority;
    }
    public void setPriority(int priority) {
        this.priority = priority;
    }
}
