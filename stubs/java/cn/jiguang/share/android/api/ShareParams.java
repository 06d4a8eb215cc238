// Stand-in for JShare (not served by the registry): what to share (type, title, text, link, image).
package cn.jiguang.share.android.api;

public class ShareParams {
    int shareType;
    String title, text, url, imageUrl, imagePath;

    public void setShareType(int shareType) { this.shareType = shareType; }
    public void setTitle(String title) { this.title = title; }
    public void setText(String text) { this.text = text; }
    public void setUrl(String url) { this.url = url; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public void setImagePath(String imagePath) { this.imagePath = imagePath; }

}
