// Stand-in for the Umeng social SDK: the share service's entity.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
