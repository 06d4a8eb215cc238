/*
 * One row of a pop-up list, holding the text shown and whether the row's image is drawn as
 * selected; both are fixed when the row is built.
 */
package ly.khxxpt.com.module_questiontest.bean;

/**
 * 弹框列表项
 */
public class ProblemPopuWindowItemBean {
    private String itemName;
    private boolean selectImg;

    public ProblemPopuWindowItemBean(Class<?> cls, String itemName, int imageId, boolean selectImg) {
        this.itemName = itemName;
        this.selectImg = selectImg;
    }

    public String getItemName() {
        return itemName;
    }

    public boolean isSelectImg() {
        return selectImg;
    }
}
