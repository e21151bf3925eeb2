/*
 * Holds one row mapped by MyBatis-Plus: a code, name, API endpoint and key, connection timeouts,
 * QPS, settlement settings and audit fields. Lombok generates getters and chaining setters that
 * return this, plus equals/hashCode that also compare BaseEntity's fields. The string constants
 * give the snake_case column names, so queries can use them instead of hard-coded column text.
 */
package com.zennerix.mccms.common.core.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.zennerix.mccms.common.model.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@Accessors(chain=true)
@EqualsAndHashCode(callSuper=true)
@ToString
public class Dsp extends BaseEntity {
    private static final long serialVersionUID = 1L;
	
    /**
     * The database's auto-increment assigns the id on insert, so a new object's id stays null
     * until the insert returns.
     */
    @TableId(value = "id", type = IdType.AUTO)
	private Long id;
	
	/**
	 * Bean Validation rejects null or whitespace-only values here, but only when a caller
	 * validates the object.
	 */
	@NotBlank(message = "平台代号不能为空！")
	private String dspCode;
	
	@NotBlank(message = "广告平台名称不能为空！")
	private String dspName;
	
	private String apiUrl;
	
	private String apiKey;
	
	private String ext;
	
	/**
	 * These checks only reject null, so zero or negative timeouts and QPS still pass validation.
	 */
	@NotNull(message = "连接超时设置不能为空！")
	private Integer connectTimeOut;
	
	@NotNull(message = "读取结果超时设置不能为空！")
	private Integer socketTimeOut;
	
	@NotNull(message = "QPS不能为空！")
	private Integer qps;
	
	private Long advertiser;
	
	private Integer settleType;
	
	private BigDecimal settleConfig;
	
	private String remark;
	
	private Integer deleted;
	
	private String createUser;
	
	private Date createTime;
	
	private String modifyUser;
	
	private Date modifyTime;
	
	private Integer cacheTime;

	
	public static final String ID = "id";

	public static final String DSP_CODE = "dsp_code";

	public static final String DSP_NAME = "dsp_name";

	public static final String API_URL = "api_url";

	public static final String API_KEY = "api_key";

	public static final String EXT = "ext";

	public static final String CONNECT_TIME_OUT = "connect_time_out";

	public static final String SOCKET_TIME_OUT = "socket_time_out";

	public static final String QPS = "qps";

	public static final String ADVERTISER = "advertiser";

	public static final String SETTLE_TYPE = "settle_type";
	
	public static final String SETTLE_CONFIG = "settle_config";
	
	public static final String REMARK = "remark";

	public static final String DELETED = "deleted";

	public static final String CREATE_USER = "create_user";

	public static final String CREATE_TIME = "create_time";

	public static final String MODIFY_USER = "modify_user";

	public static final String MODIFY_TIME = "modify_time";
	
}
