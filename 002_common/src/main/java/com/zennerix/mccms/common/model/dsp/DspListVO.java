/*
 * Serializable Lombok view of one DSP platform record: endpoint, key, connect and data timeouts in
 * milliseconds, a QPS limit, an advertiser id with its name, settlement terms and audit fields.
 * Every field is a boxed or reference type, so any of them may be null.
 */
package com.zennerix.mccms.common.model.dsp;

import com.zennerix.mccms.common.model.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Lombok's generated equals and hashCode compare only the fields declared here and not those
 * inherited from BaseEntity, since callSuper is not set.
 */
@Data
public class DspListVO extends BaseEntity {

    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * dsp标识
     */
    private String dspCode;

    /**
     * 平台名称
     */
    private String dspName;

    /**
     * 调用的url
     */
    private String apiUrl;

    /**
     * API Key
     */
    private String apiKey;

    /**
     * 扩展字段
     */
    private String ext;

    /**
     * 连接超时时间(ms)
     */
    private Integer connectTimeOut;

    /**
     * 数据超时时间(ms)
     */
    private Integer socketTimeOut;

    /**
     * 每秒钟请求数量限制(qps)
     */
    private Integer qps;

    /**
     * 广告主id
     */
    private Long advertiser;

    /**
     * 结算方式
     */
    private Integer settleType;

    /**
     * 结算配置
     */
    private BigDecimal settleConfig;

    /**
     * 备注
     */
    private String remark;

    /**
     * 是否删除
     */
    private Integer deleted;

    /**
     * 创建人
     */
    private String createUser;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 修改人
     */
    private String modifyUser;

    /**
     * 最后修改时间
     */
    private Date modifyTime;

    /**
     * 广告主名称
     */
    private String advertiserName;
}
