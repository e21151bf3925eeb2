/*
 * Audit request carrying a developer id and a pass or fail decision. Bean Validation rejects it
 * when either field is null.
 */
package com.zennerix.mccms.common.model.developer;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class DeveloperAuditDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@NotNull(message="开发者ID不能为空！")
	private Long developerId;

	@NotNull(message="审核不能为空！")
	private Boolean auditPass;

}
