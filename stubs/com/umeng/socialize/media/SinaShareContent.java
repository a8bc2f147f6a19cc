// Stand-in for Umeng share's Sina content.
package com.umeng.socialize.media;

public class SinaShareContent extends ShareContent {
}
