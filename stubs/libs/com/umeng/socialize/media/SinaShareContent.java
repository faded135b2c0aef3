// Stand-in for the Umeng social SDK: content shared to Sina weibo.
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {
}
