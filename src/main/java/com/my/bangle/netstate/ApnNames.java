package com.my.bangle.netstate;

/**
 * APN names of the Chinese mobile networks; CMWAP_APN is compared upper-cased, the others
 * lower-cased.
 */
public final class ApnNames {
	public static final String CMNET_APN = "cmnet";
	public static final String CMWAP_APN = "CMWAP";
	public static final String GNET_3_APN = "3gnet";
	public static final String GWAP_3_APN = "3gwap";
	public static final String UNIWAP_APN = "uniwap";
	public static final String UNINET_APN = "uninet";
	public static final String CTNET_APN = "ctnet";
	public static final String CTNET_APN_ALT = "#777";
}
