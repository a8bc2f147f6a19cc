// Stand-in for Umeng share's QZone content.
package com.umeng.socialize.media;

public class QZoneShareContent extends ShareContent {
}
