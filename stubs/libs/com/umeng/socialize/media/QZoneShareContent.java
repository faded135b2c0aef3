// Stand-in for the Umeng social SDK: content shared to QQ zone.
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
