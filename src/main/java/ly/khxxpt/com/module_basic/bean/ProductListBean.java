/*
 * A tile's name, image URL and link. There is no no-argument constructor, so every instance starts
 * with all three values passed in.
 */
package ly.khxxpt.com.module_basic.bean;

/** One sub-banner tile of the home pager: name, image and link. */
public class ProductListBean {
    private String proName;
    private String imgUrl;
    private String link_url;

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    /**
     * Arguments come in the order name, image URL, link; since all three are String, swapping the
     * two URLs would still compile.
     */
    public ProductListBean(String proName, String imgUrl, String link_url) {
        this.proName = proName;
        this.imgUrl = imgUrl;
        this.link_url = link_url;
    }
}
