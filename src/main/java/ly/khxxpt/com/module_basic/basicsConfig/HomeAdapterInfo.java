/*
 * Six int codes numbered 0 to 5 in a row, with COUNT equal to how many there are.
 */
package ly.khxxpt.com.module_basic.basicsConfig;

public interface HomeAdapterInfo {

    int BANNER = 0;
    int GRDLE_INFO = 1;
    int RECENTCOURSE = 2;
    int QUALITYCOURSE = 3;
    int LBBANNER = 4;
    int HOTCOURSE = 5;
    int COUNT = 6;

}
