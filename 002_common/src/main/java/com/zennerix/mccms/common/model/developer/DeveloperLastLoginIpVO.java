/*
 * Serializable Lombok data holder pairing an app alias with an app key, with no validation
 * constraints.
 */
package com.zennerix.mccms.common.model.developer;

import java.io.Serializable;

import lombok.Data;

@Data
public class DeveloperLastLoginIpVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String appAlias;

	private String appkey;

}
