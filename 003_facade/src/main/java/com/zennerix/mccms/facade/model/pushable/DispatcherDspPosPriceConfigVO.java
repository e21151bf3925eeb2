/*
 * Holds one price-and-filter configuration record as a mutable, serializable value object. Each
 * field is set through its setter and read back through its getter, with no validation, defaulting
 * or derived values in between. equals, hashCode and toString all read through the getters and
 * cover every instance field, so two records are equal only when every field matches, BigDecimal
 * scale included. Because the hash depends on mutable state, a record must not be changed while it
 * sits in a hash-based collection.
 */
package com.zennerix.mccms.facade.model.pushable;

import com.zennerix.mccms.facade.model.Rule;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Plain data carrier: it has no constructor besides the implicit no-argument one, so callers build
 * it empty and fill it field by field. Every field starts as null, and null is a legal value that
 * equals and hashCode handle explicitly.
 */
public class DispatcherDspPosPriceConfigVO implements Serializable {

    /**
     * Fixed stream version for Java serialization. Changing it makes bytes written with the old
     * value fail to deserialize with InvalidClassException. Serializing an instance whose
     * crowdPackageOrientation is non-null also needs Rule to be Serializable, or writing throws
     * NotSerializableException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Boxed, so it may be null, as on a freshly built record. equals compares it like every other
     * field, so two records with the same id but any other differing value are still unequal.
     */
    private Long id;

    /**
     * Long identifier kept apart from positionId, which is a String. The two are separate fields
     * and nothing here keeps them consistent with each other.
     */
    private Long positionDspPosId;

    /**
     * Compared with String.equals, so matching is exact and case-sensitive. Surrounding spaces
     * make two ids unequal.
     */
    private String positionId;

    /**
     * Stored exactly as given. This class checks no range and does not check its order against
     * endTime. Both are plain Integer values compared by equals.
     */
    private Integer startTime;
    /**
     * 截止时间
     */
    private Integer endTime;
    /**
     * 竞价系数
     */
    private BigDecimal biddingCoefficient;

    /**
     * 利润
     */
    private BigDecimal profitMargin;

    /**
     * 上限CPC
     */
    private BigDecimal cpcUpperLimit;

    /**
     * 价格拆分系数
     */
    private BigDecimal priceSplit;
    /**
     * 低于价格时的折价系数
     */
    private BigDecimal ltPriceDiscountFactor;

    /**
     * 高于价格时的折价系数
     */
    private BigDecimal gtPriceDiscountFactor;
    /**
     * dsp cpm 价格
     */
    private BigDecimal dspCpmPrice;
    /**
     * 媒体报价类型
     */
    private Integer mediaOfferType;
    /**
     * 媒体报价
     */
    private BigDecimal mediaOfferPrice;
    /**
     * 广告主报价类型
     */
    private Integer advertiserOfferType;
    /**
     * 获胜计费方式
     */
    private Integer advertiserWinPriceType;
    /**
     * 广告主报价
     */
    private BigDecimal advertiserOfferPrice;
    /**
     * 广告主利润率
     */
    private BigDecimal advertiserProfitMargin;
    /**
     * 计费模式
     */
    private Long priceModeId;
    /**
     * 计费模式名称
     */
    private String priceModeName;
    /**
     * 过滤模式
     */
    private Integer filterMode;

    /**
     * 任务id
     */
    private String taskId;
    /**
     * app包模式
     */
    private Integer appPkgFilterMode;
    /**
     * app包
     */
    private String appPackages;
    /**
     * 域名模式
     */
    private Integer domainFilterMode;
    /**
     * 域名
     */
    private String domains;
    /**
     * 流量曝光量模式
     */
    private Integer exposureFilterMode;
    /**
     * 曝光量
     */
    private Integer exposureValue;
    /**
     * 媒体标签id模式
     */
    private Integer mediaTagIdFilterMode;
    /**
     * 媒体标签id（直接配置）
     */
    private String mediaTagIdDirect;
    /**
     * 流量过滤的dsp价格
     */
    private BigDecimal filterDspPrice;

    /**
     * 是否生效
     */
    private Integer opened;

    /**
     * 媒体结算方式
     */
    private Integer mediaCostType;

    /**
     * 转化目标
     */
    private Integer conversionTarget;

    /**
     * 人群包定向
     */
    private Rule crowdPackageOrientation;

    /**
     * 折价策略
     */
    private Integer strategy;

    /**
     * 利润率下限
     */
    private BigDecimal profitMarginLower;

    /**
     * 利润率上限
     */
    private BigDecimal profitMarginUpper;

    /**
     * Every getter returns the stored reference directly. These getters are also what equals,
     * hashCode and toString read, so a subclass that overrides one changes how records compare,
     * hash and print.
     */
    public Long getId() {
        return this.id;
    }

    public Long getPositionDspPosId() {
        return this.positionDspPosId;
    }

    public String getPositionId() {
        return this.positionId;
    }

    /**
     * Returns null when the value was never set. Callers that unbox it to int get a
     * NullPointerException in that case.
     */
    public Integer getStartTime() {
        return this.startTime;
    }

    /**
     * Returned as stored. Nothing here relates it to startTime, so a record may hold an end before
     * its start or only one of the two.
     */
    public Integer getEndTime() {
        return this.endTime;
    }

    /**
     * BigDecimal is immutable, so handing out the stored reference cannot change this record. The
     * same holds for every BigDecimal and String getter below.
     */
    public BigDecimal getBiddingCoefficient() {
        return this.biddingCoefficient;
    }

    public BigDecimal getProfitMargin() {
        return this.profitMargin;
    }

    public BigDecimal getCpcUpperLimit() {
        return this.cpcUpperLimit;
    }

    public BigDecimal getPriceSplit() {
        return this.priceSplit;
    }

    /**
     * This factor and the gt one are independent fields. Nothing here picks between them or
     * combines them.
     */
    public BigDecimal getLtPriceDiscountFactor() {
        return this.ltPriceDiscountFactor;
    }

    public BigDecimal getGtPriceDiscountFactor() {
        return this.gtPriceDiscountFactor;
    }

    public BigDecimal getDspCpmPrice() {
        return this.dspCpmPrice;
    }

    public Integer getMediaOfferType() {
        return this.mediaOfferType;
    }

    public BigDecimal getMediaOfferPrice() {
        return this.mediaOfferPrice;
    }

    public Integer getAdvertiserOfferType() {
        return this.advertiserOfferType;
    }

    public Integer getAdvertiserWinPriceType() {
        return this.advertiserWinPriceType;
    }

    public BigDecimal getAdvertiserOfferPrice() {
        return this.advertiserOfferPrice;
    }

    public BigDecimal getAdvertiserProfitMargin() {
        return this.advertiserProfitMargin;
    }

    public Long getPriceModeId() {
        return this.priceModeId;
    }

    public String getPriceModeName() {
        return this.priceModeName;
    }

    /**
     * Raw Integer code. This class defines no constants for it and accepts any value.
     */
    public Integer getFilterMode() {
        return this.filterMode;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public Integer getAppPkgFilterMode() {
        return this.appPkgFilterMode;
    }

    public String getAppPackages() {
        return this.appPackages;
    }

    public Integer getDomainFilterMode() {
        return this.domainFilterMode;
    }

    public String getDomains() {
        return this.domains;
    }

    public Integer getExposureFilterMode() {
        return this.exposureFilterMode;
    }

    public Integer getExposureValue() {
        return this.exposureValue;
    }

    public Integer getMediaTagIdFilterMode() {
        return this.mediaTagIdFilterMode;
    }

    public String getMediaTagIdDirect() {
        return this.mediaTagIdDirect;
    }

    public BigDecimal getFilterDspPrice() {
        return this.filterDspPrice;
    }

    /**
     * Integer rather than Boolean, so any number or null can be stored. Callers must agree on
     * which values count as on.
     */
    public Integer getOpened() {
        return this.opened;
    }

    public Integer getMediaCostType() {
        return this.mediaCostType;
    }

    public Integer getConversionTarget() {
        return this.conversionTarget;
    }

    /**
     * Returns the same Rule object this record holds, not a copy. If Rule is mutable, changes made
     * through the returned reference change this record's equals and hashCode results.
     */
    public Rule getCrowdPackageOrientation() {
        return this.crowdPackageOrientation;
    }

    public Integer getStrategy() {
        return this.strategy;
    }

    /**
     * The lower and upper margin bounds are separate fields. Nothing here checks that lower is at
     * most upper or that either one is set.
     */
    public BigDecimal getProfitMarginLower() {
        return this.profitMarginLower;
    }

    public BigDecimal getProfitMarginUpper() {
        return this.profitMarginUpper;
    }

    /**
     * Every setter stores its argument as is, null included. Changing any field changes hashCode,
     * so a record already placed in a HashSet or used as a HashMap key may no longer be found
     * after a setter call.
     */
    public void setId(final Long id) {
        this.id = id;
    }

    public void setPositionDspPosId(final Long positionDspPosId) {
        this.positionDspPosId = positionDspPosId;
    }

    public void setPositionId(final String positionId) {
        this.positionId = positionId;
    }

    /**
     * Accepts any Integer or null. Validation of the time window, if any, is not done here.
     */
    public void setStartTime(final Integer startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(final Integer endTime) {
        this.endTime = endTime;
    }

    /**
     * The scale is kept as passed. Setting 1.5 on one record and 1.50 on another makes them
     * unequal, because BigDecimal.equals compares scale as well as value.
     */
    public void setBiddingCoefficient(final BigDecimal biddingCoefficient) {
        this.biddingCoefficient = biddingCoefficient;
    }

    public void setProfitMargin(final BigDecimal profitMargin) {
        this.profitMargin = profitMargin;
    }

    public void setCpcUpperLimit(final BigDecimal cpcUpperLimit) {
        this.cpcUpperLimit = cpcUpperLimit;
    }

    public void setPriceSplit(final BigDecimal priceSplit) {
        this.priceSplit = priceSplit;
    }

    public void setLtPriceDiscountFactor(final BigDecimal ltPriceDiscountFactor) {
        this.ltPriceDiscountFactor = ltPriceDiscountFactor;
    }

    public void setGtPriceDiscountFactor(final BigDecimal gtPriceDiscountFactor) {
        this.gtPriceDiscountFactor = gtPriceDiscountFactor;
    }

    public void setDspCpmPrice(final BigDecimal dspCpmPrice) {
        this.dspCpmPrice = dspCpmPrice;
    }

    public void setMediaOfferType(final Integer mediaOfferType) {
        this.mediaOfferType = mediaOfferType;
    }

    public void setMediaOfferPrice(final BigDecimal mediaOfferPrice) {
        this.mediaOfferPrice = mediaOfferPrice;
    }

    public void setAdvertiserOfferType(final Integer advertiserOfferType) {
        this.advertiserOfferType = advertiserOfferType;
    }

    public void setAdvertiserWinPriceType(final Integer advertiserWinPriceType) {
        this.advertiserWinPriceType = advertiserWinPriceType;
    }

    public void setAdvertiserOfferPrice(final BigDecimal advertiserOfferPrice) {
        this.advertiserOfferPrice = advertiserOfferPrice;
    }

    public void setAdvertiserProfitMargin(final BigDecimal advertiserProfitMargin) {
        this.advertiserProfitMargin = advertiserProfitMargin;
    }

    public void setPriceModeId(final Long priceModeId) {
        this.priceModeId = priceModeId;
    }

    public void setPriceModeName(final String priceModeName) {
        this.priceModeName = priceModeName;
    }

    public void setFilterMode(final Integer filterMode) {
        this.filterMode = filterMode;
    }

    public void setTaskId(final String taskId) {
        this.taskId = taskId;
    }

    public void setAppPkgFilterMode(final Integer appPkgFilterMode) {
        this.appPkgFilterMode = appPkgFilterMode;
    }

    /**
     * Stored as one String, with no splitting or trimming. equals compares the whole text, so the
     * same packages listed in a different order or with extra spaces make two records unequal.
     */
    public void setAppPackages(final String appPackages) {
        this.appPackages = appPackages;
    }

    public void setDomainFilterMode(final Integer domainFilterMode) {
        this.domainFilterMode = domainFilterMode;
    }

    /**
     * Same handling as appPackages: the whole String is kept verbatim and compared exactly, so
     * case and separator differences matter.
     */
    public void setDomains(final String domains) {
        this.domains = domains;
    }

    public void setExposureFilterMode(final Integer exposureFilterMode) {
        this.exposureFilterMode = exposureFilterMode;
    }

    /**
     * Boxed Integer, null allowed. No lower or upper bound is enforced here, so negative values
     * are stored unchanged.
     */
    public void setExposureValue(final Integer exposureValue) {
        this.exposureValue = exposureValue;
    }

    public void setMediaTagIdFilterMode(final Integer mediaTagIdFilterMode) {
        this.mediaTagIdFilterMode = mediaTagIdFilterMode;
    }

    public void setMediaTagIdDirect(final String mediaTagIdDirect) {
        this.mediaTagIdDirect = mediaTagIdDirect;
    }

    public void setFilterDspPrice(final BigDecimal filterDspPrice) {
        this.filterDspPrice = filterDspPrice;
    }

    /**
     * Stores any Integer. Equality and hashing use it like every other field, so two records
     * differing only in this flag are unequal.
     */
    public void setOpened(final Integer opened) {
        this.opened = opened;
    }

    public void setMediaCostType(final Integer mediaCostType) {
        this.mediaCostType = mediaCostType;
    }

    public void setConversionTarget(final Integer conversionTarget) {
        this.conversionTarget = conversionTarget;
    }

    /**
     * Keeps the caller's reference, so the caller and this record share one Rule object after the
     * call.
     */
    public void setCrowdPackageOrientation(final Rule crowdPackageOrientation) {
        this.crowdPackageOrientation = crowdPackageOrientation;
    }

    public void setStrategy(final Integer strategy) {
        this.strategy = strategy;
    }

    /**
     * Accepts a value regardless of profitMarginUpper, and setting both in either order gives the
     * same result.
     */
    public void setProfitMarginLower(final BigDecimal profitMarginLower) {
        this.profitMarginLower = profitMarginLower;
    }

    /**
     * As with the lower bound, the scale is preserved, and equals is sensitive to that scale.
     */
    public void setProfitMarginUpper(final BigDecimal profitMarginUpper) {
        this.profitMarginUpper = profitMarginUpper;
    }

    /**
     * Value equality over every instance field. It returns false at the first mismatch, so the
     * comparison order only affects speed, not the result.
     */
    @Override
    public boolean equals(final Object o) {
        // The identity shortcut skips all field comparisons when a record is compared with itself.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here without a
        // NullPointerException.
        if (!(o instanceof DispatcherDspPosPriceConfigVO)) return false;
        final DispatcherDspPosPriceConfigVO other = (DispatcherDspPosPriceConfigVO) o;
        // Asks the other object whether it accepts this type. A subclass that overrides canEqual
        // to require its own type therefore makes equality fail in both directions, which keeps
        // equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Null-safe test used for each field. Two nulls match, null against non-null does not
        // match, and otherwise the field's own equals decides. For example, id null on both sides
        // passes, and 7 against null returns false.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$positionDspPosId = this.getPositionDspPosId();
        final Object other$positionDspPosId = other.getPositionDspPosId();
        // Long.equals is true only for another Long of the same value, and both sides here come
        // from the same Long getter.
        if (this$positionDspPosId == null ? other$positionDspPosId != null : !this$positionDspPosId.equals(other$positionDspPosId))
            return false;
        // Integer.equals compares values, not references. Two separately boxed 1000s are equal
        // here, although == between them would be false.
        final Object this$startTime = this.getStartTime();
        final Object other$startTime = other.getStartTime();
        if (this$startTime == null ? other$startTime != null : !this$startTime.equals(other$startTime)) return false;
        final Object this$endTime = this.getEndTime();
        final Object other$endTime = other.getEndTime();
        if (this$endTime == null ? other$endTime != null : !this$endTime.equals(other$endTime)) return false;
        final Object this$mediaOfferType = this.getMediaOfferType();
        final Object other$mediaOfferType = other.getMediaOfferType();
        if (this$mediaOfferType == null ? other$mediaOfferType != null : !this$mediaOfferType.equals(other$mediaOfferType))
            return false;
        final Object this$advertiserOfferType = this.getAdvertiserOfferType();
        final Object other$advertiserOfferType = other.getAdvertiserOfferType();
        if (this$advertiserOfferType == null ? other$advertiserOfferType != null : !this$advertiserOfferType.equals(other$advertiserOfferType))
            return false;
        final Object this$advertiserWinPriceType = this.getAdvertiserWinPriceType();
        final Object other$advertiserWinPriceType = other.getAdvertiserWinPriceType();
        if (this$advertiserWinPriceType == null ? other$advertiserWinPriceType != null : !this$advertiserWinPriceType.equals(other$advertiserWinPriceType))
            return false;
        final Object this$priceModeId = this.getPriceModeId();
        final Object other$priceModeId = other.getPriceModeId();
        if (this$priceModeId == null ? other$priceModeId != null : !this$priceModeId.equals(other$priceModeId))
            return false;
        final Object this$filterMode = this.getFilterMode();
        final Object other$filterMode = other.getFilterMode();
        if (this$filterMode == null ? other$filterMode != null : !this$filterMode.equals(other$filterMode))
            return false;
        final Object this$appPkgFilterMode = this.getAppPkgFilterMode();
        final Object other$appPkgFilterMode = other.getAppPkgFilterMode();
        if (this$appPkgFilterMode == null ? other$appPkgFilterMode != null : !this$appPkgFilterMode.equals(other$appPkgFilterMode))
            return false;
        final Object this$domainFilterMode = this.getDomainFilterMode();
        final Object other$domainFilterMode = other.getDomainFilterMode();
        if (this$domainFilterMode == null ? other$domainFilterMode != null : !this$domainFilterMode.equals(other$domainFilterMode))
            return false;
        final Object this$exposureFilterMode = this.getExposureFilterMode();
        final Object other$exposureFilterMode = other.getExposureFilterMode();
        if (this$exposureFilterMode == null ? other$exposureFilterMode != null : !this$exposureFilterMode.equals(other$exposureFilterMode))
            return false;
        final Object this$exposureValue = this.getExposureValue();
        final Object other$exposureValue = other.getExposureValue();
        if (this$exposureValue == null ? other$exposureValue != null : !this$exposureValue.equals(other$exposureValue))
            return false;
        final Object this$mediaTagIdFilterMode = this.getMediaTagIdFilterMode();
        final Object other$mediaTagIdFilterMode = other.getMediaTagIdFilterMode();
        if (this$mediaTagIdFilterMode == null ? other$mediaTagIdFilterMode != null : !this$mediaTagIdFilterMode.equals(other$mediaTagIdFilterMode))
            return false;
        final Object this$opened = this.getOpened();
        final Object other$opened = other.getOpened();
        if (this$opened == null ? other$opened != null : !this$opened.equals(other$opened)) return false;
        final Object this$mediaCostType = this.getMediaCostType();
        final Object other$mediaCostType = other.getMediaCostType();
        if (this$mediaCostType == null ? other$mediaCostType != null : !this$mediaCostType.equals(other$mediaCostType))
            return false;
        final Object this$conversionTarget = this.getConversionTarget();
        final Object other$conversionTarget = other.getConversionTarget();
        if (this$conversionTarget == null ? other$conversionTarget != null : !this$conversionTarget.equals(other$conversionTarget))
            return false;
        final Object this$strategy = this.getStrategy();
        final Object other$strategy = other.getStrategy();
        if (this$strategy == null ? other$strategy != null : !this$strategy.equals(other$strategy)) return false;
        // The rest of the comparisons cover the String, BigDecimal and Rule fields, after all the
        // Long and Integer fields have passed.
        final Object this$positionId = this.getPositionId();
        final Object other$positionId = other.getPositionId();
        if (this$positionId == null ? other$positionId != null : !this$positionId.equals(other$positionId))
            return false;
        final Object this$biddingCoefficient = this.getBiddingCoefficient();
        final Object other$biddingCoefficient = other.getBiddingCoefficient();
        // BigDecimal.equals counts scale. 0.8 and 0.80 have the same value, but this check returns
        // false for them, while compareTo would call them equal.
        if (this$biddingCoefficient == null ? other$biddingCoefficient != null : !this$biddingCoefficient.equals(other$biddingCoefficient))
            return false;
        final Object this$profitMargin = this.getProfitMargin();
        final Object other$profitMargin = other.getProfitMargin();
        if (this$profitMargin == null ? other$profitMargin != null : !this$profitMargin.equals(other$profitMargin))
            return false;
        final Object this$cpcUpperLimit = this.getCpcUpperLimit();
        final Object other$cpcUpperLimit = other.getCpcUpperLimit();
        if (this$cpcUpperLimit == null ? other$cpcUpperLimit != null : !this$cpcUpperLimit.equals(other$cpcUpperLimit))
            return false;
        final Object this$priceSplit = this.getPriceSplit();
        final Object other$priceSplit = other.getPriceSplit();
        if (this$priceSplit == null ? other$priceSplit != null : !this$priceSplit.equals(other$priceSplit))
            return false;
        final Object this$ltPriceDiscountFactor = this.getLtPriceDiscountFactor();
        final Object other$ltPriceDiscountFactor = other.getLtPriceDiscountFactor();
        if (this$ltPriceDiscountFactor == null ? other$ltPriceDiscountFactor != null : !this$ltPriceDiscountFactor.equals(other$ltPriceDiscountFactor))
            return false;
        final Object this$gtPriceDiscountFactor = this.getGtPriceDiscountFactor();
        final Object other$gtPriceDiscountFactor = other.getGtPriceDiscountFactor();
        if (this$gtPriceDiscountFactor == null ? other$gtPriceDiscountFactor != null : !this$gtPriceDiscountFactor.equals(other$gtPriceDiscountFactor))
            return false;
        final Object this$dspCpmPrice = this.getDspCpmPrice();
        final Object other$dspCpmPrice = other.getDspCpmPrice();
        if (this$dspCpmPrice == null ? other$dspCpmPrice != null : !this$dspCpmPrice.equals(other$dspCpmPrice))
            return false;
        final Object this$mediaOfferPrice = this.getMediaOfferPrice();
        final Object other$mediaOfferPrice = other.getMediaOfferPrice();
        if (this$mediaOfferPrice == null ? other$mediaOfferPrice != null : !this$mediaOfferPrice.equals(other$mediaOfferPrice))
            return false;
        final Object this$advertiserOfferPrice = this.getAdvertiserOfferPrice();
        final Object other$advertiserOfferPrice = other.getAdvertiserOfferPrice();
        if (this$advertiserOfferPrice == null ? other$advertiserOfferPrice != null : !this$advertiserOfferPrice.equals(other$advertiserOfferPrice))
            return false;
        final Object this$advertiserProfitMargin = this.getAdvertiserProfitMargin();
        final Object other$advertiserProfitMargin = other.getAdvertiserProfitMargin();
        if (this$advertiserProfitMargin == null ? other$advertiserProfitMargin != null : !this$advertiserProfitMargin.equals(other$advertiserProfitMargin))
            return false;
        final Object this$priceModeName = this.getPriceModeName();
        final Object other$priceModeName = other.getPriceModeName();
        if (this$priceModeName == null ? other$priceModeName != null : !this$priceModeName.equals(other$priceModeName))
            return false;
        final Object this$taskId = this.getTaskId();
        final Object other$taskId = other.getTaskId();
        if (this$taskId == null ? other$taskId != null : !this$taskId.equals(other$taskId)) return false;
        final Object this$appPackages = this.getAppPackages();
        final Object other$appPackages = other.getAppPackages();
        if (this$appPackages == null ? other$appPackages != null : !this$appPackages.equals(other$appPackages))
            return false;
        final Object this$domains = this.getDomains();
        final Object other$domains = other.getDomains();
        if (this$domains == null ? other$domains != null : !this$domains.equals(other$domains)) return false;
        final Object this$mediaTagIdDirect = this.getMediaTagIdDirect();
        final Object other$mediaTagIdDirect = other.getMediaTagIdDirect();
        if (this$mediaTagIdDirect == null ? other$mediaTagIdDirect != null : !this$mediaTagIdDirect.equals(other$mediaTagIdDirect))
            return false;
        final Object this$filterDspPrice = this.getFilterDspPrice();
        final Object other$filterDspPrice = other.getFilterDspPrice();
        if (this$filterDspPrice == null ? other$filterDspPrice != null : !this$filterDspPrice.equals(other$filterDspPrice))
            return false;
        final Object this$crowdPackageOrientation = this.getCrowdPackageOrientation();
        final Object other$crowdPackageOrientation = other.getCrowdPackageOrientation();
        // Delegates to Rule's own equals. If Rule does not override it, Object's identity
        // comparison applies, and two records are equal only if they share the same Rule instance.
        if (this$crowdPackageOrientation == null ? other$crowdPackageOrientation != null : !this$crowdPackageOrientation.equals(other$crowdPackageOrientation))
            return false;
        final Object this$profitMarginLower = this.getProfitMarginLower();
        final Object other$profitMarginLower = other.getProfitMarginLower();
        if (this$profitMarginLower == null ? other$profitMarginLower != null : !this$profitMarginLower.equals(other$profitMarginLower))
            return false;
        final Object this$profitMarginUpper = this.getProfitMarginUpper();
        final Object other$profitMarginUpper = other.getProfitMarginUpper();
        if (this$profitMarginUpper == null ? other$profitMarginUpper != null : !this$profitMarginUpper.equals(other$profitMarginUpper))
            return false;
        // Reached only when all field checks above have passed.
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof DispatcherDspPosPriceConfigVO;
    }

    @Override
    public int hashCode() {
        // Every field mixes into the hash as result times 59 plus the field's hash, starting from
        // 1. The fields are taken in the same order as in equals.
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // A null field contributes 43. For a record whose id is null, the first step gives 1 times
        // 59 plus 43, which is 102. A second null field then gives 102 times 59 plus 43, which is
        // 6061.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $positionDspPosId = this.getPositionDspPosId();
        // Long.hashCode folds the high and low 32 bits together, so large ids still change the
        // result.
        result = result * PRIME + ($positionDspPosId == null ? 43 : $positionDspPosId.hashCode());
        final Object $startTime = this.getStartTime();
        result = result * PRIME + ($startTime == null ? 43 : $startTime.hashCode());
        final Object $endTime = this.getEndTime();
        result = result * PRIME + ($endTime == null ? 43 : $endTime.hashCode());
        final Object $mediaOfferType = this.getMediaOfferType();
        result = result * PRIME + ($mediaOfferType == null ? 43 : $mediaOfferType.hashCode());
        final Object $advertiserOfferType = this.getAdvertiserOfferType();
        result = result * PRIME + ($advertiserOfferType == null ? 43 : $advertiserOfferType.hashCode());
        final Object $advertiserWinPriceType = this.getAdvertiserWinPriceType();
        result = result * PRIME + ($advertiserWinPriceType == null ? 43 : $advertiserWinPriceType.hashCode());
        final Object $priceModeId = this.getPriceModeId();
        result = result * PRIME + ($priceModeId == null ? 43 : $priceModeId.hashCode());
        final Object $filterMode = this.getFilterMode();
        result = result * PRIME + ($filterMode == null ? 43 : $filterMode.hashCode());
        final Object $appPkgFilterMode = this.getAppPkgFilterMode();
        result = result * PRIME + ($appPkgFilterMode == null ? 43 : $appPkgFilterMode.hashCode());
        final Object $domainFilterMode = this.getDomainFilterMode();
        result = result * PRIME + ($domainFilterMode == null ? 43 : $domainFilterMode.hashCode());
        final Object $exposureFilterMode = this.getExposureFilterMode();
        result = result * PRIME + ($exposureFilterMode == null ? 43 : $exposureFilterMode.hashCode());
        final Object $exposureValue = this.getExposureValue();
        result = result * PRIME + ($exposureValue == null ? 43 : $exposureValue.hashCode());
        final Object $mediaTagIdFilterMode = this.getMediaTagIdFilterMode();
        result = result * PRIME + ($mediaTagIdFilterMode == null ? 43 : $mediaTagIdFilterMode.hashCode());
        final Object $opened = this.getOpened();
        result = result * PRIME + ($opened == null ? 43 : $opened.hashCode());
        final Object $mediaCostType = this.getMediaCostType();
        result = result * PRIME + ($mediaCostType == null ? 43 : $mediaCostType.hashCode());
        final Object $conversionTarget = this.getConversionTarget();
        result = result * PRIME + ($conversionTarget == null ? 43 : $conversionTarget.hashCode());
        final Object $strategy = this.getStrategy();
        result = result * PRIME + ($strategy == null ? 43 : $strategy.hashCode());
        final Object $positionId = this.getPositionId();
        result = result * PRIME + ($positionId == null ? 43 : $positionId.hashCode());
        final Object $biddingCoefficient = this.getBiddingCoefficient();
        // BigDecimal.hashCode depends on scale too, so 0.8 and 0.80 hash differently. That matches
        // equals, which also treats them as different.
        result = result * PRIME + ($biddingCoefficient == null ? 43 : $biddingCoefficient.hashCode());
        final Object $profitMargin = this.getProfitMargin();
        result = result * PRIME + ($profitMargin == null ? 43 : $profitMargin.hashCode());
        final Object $cpcUpperLimit = this.getCpcUpperLimit();
        result = result * PRIME + ($cpcUpperLimit == null ? 43 : $cpcUpperLimit.hashCode());
        final Object $priceSplit = this.getPriceSplit();
        result = result * PRIME + ($priceSplit == null ? 43 : $priceSplit.hashCode());
        final Object $ltPriceDiscountFactor = this.getLtPriceDiscountFactor();
        result = result * PRIME + ($ltPriceDiscountFactor == null ? 43 : $ltPriceDiscountFactor.hashCode());
        final Object $gtPriceDiscountFactor = this.getGtPriceDiscountFactor();
        result = result * PRIME + ($gtPriceDiscountFactor == null ? 43 : $gtPriceDiscountFactor.hashCode());
        final Object $dspCpmPrice = this.getDspCpmPrice();
        result = result * PRIME + ($dspCpmPrice == null ? 43 : $dspCpmPrice.hashCode());
        final Object $mediaOfferPrice = this.getMediaOfferPrice();
        result = result * PRIME + ($mediaOfferPrice == null ? 43 : $mediaOfferPrice.hashCode());
        final Object $advertiserOfferPrice = this.getAdvertiserOfferPrice();
        result = result * PRIME + ($advertiserOfferPrice == null ? 43 : $advertiserOfferPrice.hashCode());
        final Object $advertiserProfitMargin = this.getAdvertiserProfitMargin();
        result = result * PRIME + ($advertiserProfitMargin == null ? 43 : $advertiserProfitMargin.hashCode());
        final Object $priceModeName = this.getPriceModeName();
        result = result * PRIME + ($priceModeName == null ? 43 : $priceModeName.hashCode());
        final Object $taskId = this.getTaskId();
        result = result * PRIME + ($taskId == null ? 43 : $taskId.hashCode());
        final Object $appPackages = this.getAppPackages();
        result = result * PRIME + ($appPackages == null ? 43 : $appPackages.hashCode());
        final Object $domains = this.getDomains();
        result = result * PRIME + ($domains == null ? 43 : $domains.hashCode());
        final Object $mediaTagIdDirect = this.getMediaTagIdDirect();
        result = result * PRIME + ($mediaTagIdDirect == null ? 43 : $mediaTagIdDirect.hashCode());
        final Object $filterDspPrice = this.getFilterDspPrice();
        result = result * PRIME + ($filterDspPrice == null ? 43 : $filterDspPrice.hashCode());
        final Object $crowdPackageOrientation = this.getCrowdPackageOrientation();
        // Uses Rule's hashCode. That stays consistent with the Rule check in equals as long as
        // Rule keeps equals and hashCode in agreement.
        result = result * PRIME + ($crowdPackageOrientation == null ? 43 : $crowdPackageOrientation.hashCode());
        final Object $profitMarginLower = this.getProfitMarginLower();
        result = result * PRIME + ($profitMarginLower == null ? 43 : $profitMarginLower.hashCode());
        final Object $profitMarginUpper = this.getProfitMarginUpper();
        // int arithmetic wraps on overflow without error. After dozens of multiply-by-59 steps the
        // result is effectively always wrapped, and it can be negative.
        result = result * PRIME + ($profitMarginUpper == null ? 43 : $profitMarginUpper.hashCode());
        // Records equal under equals give the same value here, because both methods read the same
        // fields through the same getters.
        return result;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order. Null fields appear as the text null, BigDecimal
        // values use BigDecimal.toString, which can show exponent notation such as 1E+3, and the
        // Rule appears through its own toString. The output includes every stored String, such as
        // domains and appPackages, in full.
        return "DispatcherDspPosPriceConfigVO(id=" + this.getId() + ", positionDspPosId=" + this.getPositionDspPosId() + ", positionId=" + this.getPositionId() + ", startTime=" + this.getStartTime() + ", endTime=" + this.getEndTime() + ", biddingCoefficient=" + this.getBiddingCoefficient() + ", profitMargin=" + this.getProfitMargin() + ", cpcUpperLimit=" + this.getCpcUpperLimit() + ", priceSplit=" + this.getPriceSplit() + ", ltPriceDiscountFactor=" + this.getLtPriceDiscountFactor() + ", gtPriceDiscountFactor=" + this.getGtPriceDiscountFactor() + ", dspCpmPrice=" + this.getDspCpmPrice() + ", mediaOfferType=" + this.getMediaOfferType() + ", mediaOfferPrice=" + this.getMediaOfferPrice() + ", advertiserOfferType=" + this.getAdvertiserOfferType() + ", advertiserWinPriceType=" + this.getAdvertiserWinPriceType() + ", advertiserOfferPrice=" + this.getAdvertiserOfferPrice() + ", advertiserProfitMargin=" + this.getAdvertiserProfitMargin() + ", priceModeId=" + this.getPriceModeId() + ", priceModeName=" + this.getPriceModeName() + ", filterMode=" + this.getFilterMode() + ", taskId=" + this.getTaskId() + ", appPkgFilterMode=" + this.getAppPkgFilterMode() + ", appPackages=" + this.getAppPackages() + ", domainFilterMode=" + this.getDomainFilterMode() + ", domains=" + this.getDomains() + ", exposureFilterMode=" + this.getExposureFilterMode() + ", exposureValue=" + this.getExposureValue() + ", mediaTagIdFilterMode=" + this.getMediaTagIdFilterMode() + ", mediaTagIdDirect=" + this.getMediaTagIdDirect() + ", filterDspPrice=" + this.getFilterDspPrice() + ", opened=" + this.getOpened() + ", mediaCostType=" + this.getMediaCostType() + ", conversionTarget=" + this.getConversionTarget() + ", crowdPackageOrientation=" + this.getCrowdPackageOrientation() + ", strategy=" + this.getStrategy() + ", profitMarginLower=" + this.getProfitMarginLower() + ", profitMarginUpper=" + this.getProfitMarginUpper() + ")";
    }
}
