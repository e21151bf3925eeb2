/*
 * Lists the targeting rule types, each with a display name and an integer type code, and picks out
 * the subset of codes that go to DSPs.
 */
package com.zennerix.mccms.facade.enums;

import java.util.Arrays;
import java.util.List;

public enum TblAdRulesTypeEnum {
	
	INSTALLED_WHITE_BLACK_LIST("已安装App定向黑白名单", 1),
	MEDIA_WHITE_BLACK_LIST("媒体App定向黑白名单", 2),
	CROWD_PACKAGE("人群包定向", 3),
	REGIONAL_ORIENTATION("地域定向", 4),
	FREQUENCY("频次控制", 5),
	DEVICE_INFO("设备信息定向", 6),
	POSITION_FREQUENCY_CONTROL("广告位频控", 7),
	MEDIA_ID_WHITE_BLACK_LIST("媒体appId定向", 8),
	MEDIA_TAG_ID_WHITE_BLACK_LIST("媒体tagId定向", 9);

	private final String name;
	
	private final Integer type;
	
	TblAdRulesTypeEnum(String name, Integer type) {
		this.name = name;
		this.type = type;
	}
	
	public String getName() {
		return name;
	}
	
	public Integer getType() {
		return type;
	}


	/**
	 * 获取需要推送给dsp的定向规则类型
	 * @return 定向规则类型列表
	 */
	public static List<Integer> getDspPosRuleTypes(){
		// Returns codes 1 to 6 and 8, leaving out POSITION_FREQUENCY_CONTROL (7) and
		// MEDIA_TAG_ID_WHITE_BLACK_LIST (9); Arrays.asList gives a fixed-size list, so adding to
		// it throws.
		return Arrays.asList(INSTALLED_WHITE_BLACK_LIST.type, MEDIA_WHITE_BLACK_LIST.type, CROWD_PACKAGE.type,
				REGIONAL_ORIENTATION.type, FREQUENCY.type, DEVICE_INFO.type, MEDIA_ID_WHITE_BLACK_LIST.type);
	}
}
