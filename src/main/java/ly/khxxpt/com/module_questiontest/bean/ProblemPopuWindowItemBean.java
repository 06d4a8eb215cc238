package ly.khxxpt.com.module_questiontest.bean;

/**
 * 弹框列表项
 */
public class ProblemPopuWindowItemBean {
    private Class<?> cls;
    private String itemName;
    private int imageId;
    private boolean selectImg;

    public ProblemPopuWindowItemBean(Class<?> cls, String itemName, int imageId, boolean selectImg) {
        this.cls = cls;
        this.itemName = itemName;
        this.imageId = imageId;
        this.selectImg = selectImg;
    }

    public String getItemName() {
        return itemName;
    }

    public boolean isSelectImg() {
        return selectImg;
    }
}
