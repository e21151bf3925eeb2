/*
 * Holds one row of per-position income statistics, mapped to a table whose auto-increment key is
 * id. The row carries traffic counts, spend and income amounts as BigDecimal, settlement settings
 * and sync markers. Lombok @Data supplies getters, toString, equals and hashCode, with equality
 * also comparing the fields of BaseEntity. The hand-written setters each assign one field and
 * return this, so calls can be chained. The public string constants give the snake_case column
 * names for queries built by name, and the numeric constants supply bases for per-thousand and
 * percentage arithmetic plus integer codes for submit states and pricing kinds.
 */
package com.zennerix.mccms.common.core.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.zennerix.mccms.common.model.BaseEntity;
import com.zennerix.mcssp.common.enums.position.PositionCooperationTypeEnum;
import com.zennerix.mcssp.common.enums.position.PositionSdkConfigChannelEnum;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 合作位置收益
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PositionIncome extends BaseEntity {

    /**
     * Kept fixed so that serialized instances stay readable across builds; changing it makes
     * deserializing older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 金额默认值
     */
    public static final BigDecimal INIT_INCOME = new BigDecimal("0.0");

    /**
     * 千次费用计算基本数
     */
    public static final BigDecimal CPM_BASE = new BigDecimal("1000");

    /**
     * 百分比计算基本数
     */
    public static final BigDecimal DIVIDEINTO_BASE = new BigDecimal("100");

    /**
     * 还未提交
     */
    public static final int NO_SUBMIT = 0;

    /**
     * 等待提交
     */
    public static final int READY_SUBMIT = 1;

    /**
     * 完成提交
     */
    public static final int FINISH_SUBMIT = 2;

    /**
     * cpm
     */
    public static final int CPM = 1;

    /**
     * cpc
     */
    public static final int CPC = 2;

    /**
     * cpa
     */
    public static final int CPA = 3;

    /**
     * Usually left null before insert, because IdType.AUTO lets the database assign the key.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 当前日期
     */
    private String datetime;

    /**
     * 开发者ID
     */
    private Long developerId;

    /**
     * 合作位置ID
     */
    private String positionId;

    /**
     * APPID
     */
    private Long appId;

    /**
     * 投放量
     */
    private Long totalSend;

    /**
     * 曝光
     */
    private Long totalOpen;

    /**
     * 点击
     */
    private Long totalClick;

    /**
     * UV
     */
    private Long uv;

    /**
     * 激活注册数
     */
    private Long indexUv;

    /**
     * 次日留存UV数
     */
    private Long retain1IndexUv;

    /**
     * 竞价支出金额
     */
    private BigDecimal biddingConsume = PositionIncome.INIT_INCOME;

    /**
     * 包场支出金额
     */
    private BigDecimal bagConsume = PositionIncome.INIT_INCOME;

    /**
     * 备用支出金额
     */
    private BigDecimal standbyConsume = PositionIncome.INIT_INCOME;

    /**
     * 平台预收
     */
    private BigDecimal bxmPreIncome = PositionIncome.INIT_INCOME;

    /**
     * 该合作位置预收
     */
    private BigDecimal positionPreIncome = PositionIncome.INIT_INCOME;

    /**
     * 合作位置分配收入
     */
    private BigDecimal positionAssignIncome = PositionIncome.INIT_INCOME;

    /**
     * 合作位置发布收入
     */
    private BigDecimal positionPublishIncome = PositionIncome.INIT_INCOME;

    /**
     * 分配信息、比例
     */
    private String assignSettleConfig;

    /**
     * 创建人
     */
    private String createUser = "admin";

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 修改人
     */
    private String modifyUser;

    /**
     * 修改时间
     */
    private Date modifyTime;

    /**
     * 状态
     */
    private Integer status = 0;

    /**
     * 备注
     */
    private String remark;

    /**
     * 修改日志ID
     */
    private Long modifyLogId = 0L;

    /**
     * DSPID
     */
    private Long dspId;

    /**
     * 结算类型
     */
    private Integer settleType = PositionCooperationTypeEnum.DIVIDE_INTO.getType();

    /**
     * 当前合作位置总收入
     */
    private BigDecimal totalIncome = INIT_INCOME;

    /**
     * 结算模式配置信息
     */
    private String settleConfig;

    /**
     * 对接方式
     */
    private Integer dockingMethodType;

    /**
     * dsp类型
     */
    private Integer dspType;

    /**
     * 推送场景
     */
    private Integer positionScene;

    /**
     * SDK渠道类型
     */
    private String sdkChannelType = PositionSdkConfigChannelEnum.BXM.getCode();

    /**
     * SDK 对接 渠道位置id
     */
    private String channelPositionId;

    /**
     * 是否展示外部页面
     */
    private Integer isShowOutside;

    /**
     * 父级位置ID
     */
    private String parentPositionId;

    /**
     * 重点位置ID
     */
    private String pointPositionId;

    /**
     * 同步状态
     */
    private Integer syncStatus;

    /**
     * Column names as written in SQL, for wrappers that take columns as strings; a misspelled name
     * is not caught when the code compiles and only fails when the statement runs.
     */
    public static final String ID = "id";

    /**
     * The matching field is a String, so on the Java side this date is handled as text rather than
     * as a Date.
     */
    public static final String DATETIME = "datetime";

    public static final String DEVELOPER_ID = "developer_id";

    public static final String POSITION_ID = "position_id";

    public static final String APP_ID = "app_id";

    public static final String TOTAL_SEND = "total_send";

    public static final String TOTAL_OPEN = "total_open";

    public static final String TOTAL_CLICK = "total_click";

    public static final String UV = "uv";

    public static final String INDEX_UV = "index_uv";

    public static final String RETAIN1_INDEX_UV = "retain1_index_uv";

    /**
     * The money columns from here through total_income map BigDecimal fields that start at
     * INIT_INCOME rather than null.
     */
    public static final String BIDDING_CONSUME = "bidding_consume";

    public static final String BAG_CONSUME = "bag_consume";

    public static final String STANDBY_CONSUME = "standby_consume";

    public static final String BXM_PRE_INCOME = "bxm_pre_income";

    public static final String POSITION_PRE_INCOME = "position_pre_income";

    public static final String POSITION_ASSIGN_INCOME = "position_assign_income";

    public static final String POSITION_PUBLISH_INCOME = "position_publish_income";

    public static final String ASSIGN_SETTLE_CONFIG = "assign_settle_config";

    public static final String CREATE_USER = "create_user";

    public static final String CREATE_TIME = "create_time";

    public static final String MODIFY_USER = "modify_user";

    public static final String MODIFY_TIME = "modify_time";

    public static final String STATUS = "status";

    public static final String REMARK = "remark";

    public static final String MODIFY_LOG_ID = "modify_log_id";

    public static final String DSP_ID = "dsp_id";

    public static final String SETTLE_TYPE = "settle_type";

    public static final String TOTAL_INCOME = "total_income";

    public static final String SETTLE_CONFIG = "settle_config";

    public static final String DOCKING_METHOD_TYPE = "docking_method_type";

    public static final String DSP_TYPE = "dsp_type";

    public static final String POSITION_SCENE = "position_scene";

    public static final String SDK_CHANNEL_TYPE = "sdk_channel_type";

    public static final String CHANNEL_POSITION_ID = "channel_position_id";

    public static final String IS_SHOW_OUTSIDE = "is_show_outside";

    public static final String PARENT_POSITION_ID = "parent_position_id";

    public PositionIncome setId(final Long id) {
        this.id = id;
        return this;
    }

    /**
     * No format check happens here, so any String, including null or an empty one, is stored as
     * given.
     */
    public PositionIncome setDatetime(final String datetime) {
        this.datetime = datetime;
        return this;
    }

    public PositionIncome setDeveloperId(final Long developerId) {
        this.developerId = developerId;
        return this;
    }

    public PositionIncome setPositionId(final String positionId) {
        this.positionId = positionId;
        return this;
    }

    public PositionIncome setAppId(final Long appId) {
        this.appId = appId;
        return this;
    }

    public PositionIncome setTotalSend(final Long totalSend) {
        this.totalSend = totalSend;
        return this;
    }

    /**
     * CPM_BASE is the per-thousand divisor: at a price of 5 per thousand, 2000 exposures come to 5
     * × 2000 / 1000 = 10.
     */
    public PositionIncome setTotalOpen(final Long totalOpen) {
        this.totalOpen = totalOpen;
        return this;
    }

    public PositionIncome setTotalClick(final Long totalClick) {
        this.totalClick = totalClick;
        return this;
    }

    public PositionIncome setUv(final Long uv) {
        this.uv = uv;
        return this;
    }

    public PositionIncome setIndexUv(final Long indexUv) {
        this.indexUv = indexUv;
        return this;
    }

    public PositionIncome setRetain1IndexUv(final Long retain1IndexUv) {
        this.retain1IndexUv = retain1IndexUv;
        return this;
    }

    /**
     * The field starts at INIT_INCOME, whose scale is 1, so compare amounts with compareTo: new
     * BigDecimal("0.0").equals(BigDecimal.ZERO) is false because equals also checks scale. Passing
     * null replaces that zero, and any BigDecimal method then called on the value throws
     * NullPointerException.
     */
    public PositionIncome setBiddingConsume(final BigDecimal biddingConsume) {
        this.biddingConsume = biddingConsume;
        return this;
    }

    public PositionIncome setBagConsume(final BigDecimal bagConsume) {
        this.bagConsume = bagConsume;
        return this;
    }

    public PositionIncome setStandbyConsume(final BigDecimal standbyConsume) {
        this.standbyConsume = standbyConsume;
        return this;
    }

    public PositionIncome setBxmPreIncome(final BigDecimal bxmPreIncome) {
        this.bxmPreIncome = bxmPreIncome;
        return this;
    }

    public PositionIncome setPositionPreIncome(final BigDecimal positionPreIncome) {
        this.positionPreIncome = positionPreIncome;
        return this;
    }

    public PositionIncome setPositionAssignIncome(final BigDecimal positionAssignIncome) {
        this.positionAssignIncome = positionAssignIncome;
        return this;
    }

    public PositionIncome setPositionPublishIncome(final BigDecimal positionPublishIncome) {
        this.positionPublishIncome = positionPublishIncome;
        return this;
    }

    public PositionIncome setAssignSettleConfig(final String assignSettleConfig) {
        this.assignSettleConfig = assignSettleConfig;
        return this;
    }

    /**
     * Overwrites the default of "admin"; passing null stores null rather than restoring that
     * default.
     */
    public PositionIncome setCreateUser(final String createUser) {
        this.createUser = createUser;
        return this;
    }

    public PositionIncome setCreateTime(final Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public PositionIncome setModifyUser(final String modifyUser) {
        this.modifyUser = modifyUser;
        return this;
    }

    public PositionIncome setModifyTime(final Date modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    /**
     * status starts at 0, the same number as NO_SUBMIT; this setter accepts any Integer, including
     * values outside 0 to 2 and null.
     */
    public PositionIncome setStatus(final Integer status) {
        this.status = status;
        return this;
    }

    public PositionIncome setRemark(final String remark) {
        this.remark = remark;
        return this;
    }

    /**
     * Starts at 0L rather than null, so a new record reads 0 until a log id is set.
     */
    public PositionIncome setModifyLogId(final Long modifyLogId) {
        this.modifyLogId = modifyLogId;
        return this;
    }

    public PositionIncome setDspId(final Long dspId) {
        this.dspId = dspId;
        return this;
    }

    /**
     * Defaults to the DIVIDE_INTO type of PositionCooperationTypeEnum. DIVIDEINTO_BASE turns a
     * percentage into a ratio, so a 30 percent share of 200 is 200 × 30 / 100 = 60.
     */
    public PositionIncome setSettleType(final Integer settleType) {
        this.settleType = settleType;
        return this;
    }

    /**
     * The value is stored as given; nothing in this class sums the consume or income fields into
     * it, so callers keep it consistent with them.
     */
    public PositionIncome setTotalIncome(final BigDecimal totalIncome) {
        this.totalIncome = totalIncome;
        return this;
    }

    public PositionIncome setSettleConfig(final String settleConfig) {
        this.settleConfig = settleConfig;
        return this;
    }

    public PositionIncome setDockingMethodType(final Integer dockingMethodType) {
        this.dockingMethodType = dockingMethodType;
        return this;
    }

    public PositionIncome setDspType(final Integer dspType) {
        this.dspType = dspType;
        return this;
    }

    public PositionIncome setPositionScene(final Integer positionScene) {
        this.positionScene = positionScene;
        return this;
    }

    /**
     * Defaults to the code of the BXM constant in PositionSdkConfigChannelEnum; the setter does
     * not check a new value against that enum.
     */
    public PositionIncome setSdkChannelType(final String sdkChannelType) {
        this.sdkChannelType = sdkChannelType;
        return this;
    }

    public PositionIncome setChannelPositionId(final String channelPositionId) {
        this.channelPositionId = channelPositionId;
        return this;
    }

    public PositionIncome setIsShowOutside(final Integer isShowOutside) {
        this.isShowOutside = isShowOutside;
        return this;
    }

    /**
     * Stores the id as given; the class does not check that it names an existing position or that
     * it differs from positionId.
     */
    public PositionIncome setParentPositionId(final String parentPositionId) {
        this.parentPositionId = parentPositionId;
        return this;
    }

    public PositionIncome setPointPositionId(final String pointPositionId) {
        this.pointPositionId = pointPositionId;
        return this;
    }

    /**
     * syncStatus has no default here, so a new instance reads null until this setter is called.
     */
    public PositionIncome setSyncStatus(final Integer syncStatus) {
        this.syncStatus = syncStatus;
        return this;
    }
}
