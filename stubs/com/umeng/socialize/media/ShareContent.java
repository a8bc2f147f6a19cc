// Stand-in for Umeng share's content: the title, text, link and image of one platform's share.
package com.umeng.socialize.media;

public class ShareContent {
    public String title;
    public String text;
    public String link;
    public UMImage image;

    public void d(String text) {
        this.text = text;
    }

    public void b(String link) {
        this.link = link;
    }

    public void a(String title) {
        this.title = title;
    }

    public void a(UMImage image) {
        this.image = image;
    }
}
