/*
 * Int codes 0 to 3, plus Count set to 4, one past the last.
 */
package ly.khxxpt.com.module_count.config;

public interface CommonCountInfo {
    int COUNTTOP=0;
    int NOSTUDENT=1;
    int COUNTCONTENT=2;
    int COUNTBOOTOM=3;
    int Count=4;
}
