/*
 * Serializable holder of news_count, kept as a String, so a caller must parse it before using it
 * as a number.
 */
package ly.khxxpt.com.module_basic.bean;

import java.io.Serializable;

public class MessageNumBean implements Serializable {

    /**
     * news_count : 0
     */

    private String news_count;

    public String getNews_count() {
        return news_count;
    }

    public void setNews_count(String news_count) {
        this.news_count = news_count;
    }

}
