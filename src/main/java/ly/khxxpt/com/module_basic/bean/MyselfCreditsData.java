/*
 * A plain holder of one credits record's time and amount, both as strings.
 */
package ly.khxxpt.com.module_basic.bean;

/** One credits record: time and amount. */
public class MyselfCreditsData {
    private String time;
    /**
     * num is text and must be parsed before summing.
     */
    private String num;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
