/*
 * Names the object a targeting rule applies to; only ad position DSP configuration, code 1, is
 * defined.
 */
package com.zennerix.mccms.facade.enums;

/**
 * 定向规则的对象类型
 */
public enum TblAdRulesTargetEnum {

	ADVERTISING_SPACE("广告位DSP配置", 1);

	private final String name;

	private final Integer type;

	/**
	 * The label comes before the code here, the reverse of the other enums.
	 */
	TblAdRulesTargetEnum(String name, Integer type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public Integer getType() {
		return type;
	}
}
