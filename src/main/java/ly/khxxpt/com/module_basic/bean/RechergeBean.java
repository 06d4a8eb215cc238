/*
 * Serializable holder of a recherge_count string and a list of RechergeInfoBean records, each
 * record carrying seven string fields with plain accessors. No method relates recherge_count to
 * the list size; the two are kept as set.
 */
package ly.khxxpt.com.module_basic.bean;

import java.io.Serializable;
import java.util.List;

public class RechergeBean implements Serializable {

    /**
     * recherge_info : [{"id":"23","user_id":"248","price":"0.10","xuedou_num":"10.00","status":"1","third_order_id":"WE201807091555344783134066","create_time":"1530532578"}]
     * recherge_count : 1
     */

    private String recherge_count;
    /**
     * Serializing this object also serializes the list and its elements, which works for the
     * elements because RechergeInfoBean implements Serializable; the list implementation must be
     * serializable as well.
     */
    private List<RechergeInfoBean> recherge_info;

    public List<RechergeInfoBean> getRecherge_info() {
        return recherge_info;
    }

    public void setRecherge_info(List<RechergeInfoBean> recherge_info) {
        this.recherge_info = recherge_info;
    }

    public String getRecherge_count() {
        return recherge_count;
    }

    public void setRecherge_count(String recherge_count) {
        this.recherge_count = recherge_count;
    }

    /**
     * Static nested class, so instances can be created without an outer RechergeBean, e.g. new
     * RechergeBean.RechergeInfoBean().
     */
    public static class RechergeInfoBean implements Serializable{
        /**
         * id : 23
         * user_id : 248
         * price : 0.10
         * xuedou_num : 10.00
         * status : 1
         * third_order_id : WE201807091555344783134066
         * create_time : 1530532578
         */

        private String id;
        /**
         * Every value is a String, including numeric ones such as price "0.10" or xuedou_num
         * "10.00", so any arithmetic needs parsing first.
         */
        private String user_id;
        private String price;
        private String xuedou_num;
        private String status;
        private String third_order_id;
        private String create_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getXuedou_num() {
            return xuedou_num;
        }

        public void setXuedou_num(String xuedou_num) {
            this.xuedou_num = xuedou_num;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getThird_order_id() {
            return third_order_id;
        }

        public void setThird_order_id(String third_order_id) {
            this.third_order_id = third_order_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
