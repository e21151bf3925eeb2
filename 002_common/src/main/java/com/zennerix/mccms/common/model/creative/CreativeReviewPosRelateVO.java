/*
 * Holds a creative-review record tied to an ad position and DSP slot: review id, name, exposure
 * and click counts, a click rate kept as text, an Integer open flag, a URL, and the position and
 * DSP identifiers. Accessors store and return values unchanged. equals and hashCode cover all
 * twelve fields in the same order and do not fail on nulls, and toString prints them all in
 * declaration order.
 */
package com.zennerix.mccms.common.model.creative;

import java.io.Serializable;

/**
 * 创意审核信息VO对象
 */
public class CreativeReviewPosRelateVO implements Serializable {
    private Long id;
    /**
     * The review id is a String while id is a Long. Both take part in equality, so two rows for
     * the same review with different ids are unequal.
     */
    private String creativeReviewId;
    private String name;
    private Integer exposeNum;
    private Integer clickNum;
    /**
     * The rate is text and is not recomputed from exposeNum and clickNum here, so "0.5" and "0.50"
     * count as different values.
     */
    private String clickRate;
    /**
     * This flag is an Integer, where AdxReplaceCreativePosRelateVO uses a Boolean of the same
     * name.
     */
    private Integer isOpen;
    private String url;
    private String positionId;
    /**
     * dspId, dspPosid and dspAppid are all free text with no format check.
     */
    private String dspId;
    private String dspPosid;
    private String dspAppid;

    /**
     * Getters hand back the stored references.
     */
    public Long getId() {
        return id;
    }

    public String getCreativeReviewId() {
        return creativeReviewId;
    }

    public String getName() {
        return name;
    }

    public Integer getExposeNum() {
        return exposeNum;
    }

    public Integer getClickNum() {
        return clickNum;
    }

    public String getClickRate() {
        return clickRate;
    }

    public Integer getIsOpen() {
        return isOpen;
    }

    public String getUrl() {
        return url;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getDspId() {
        return dspId;
    }

    public String getDspPosid() {
        return dspPosid;
    }

    public String getDspAppid() {
        return dspAppid;
    }

    /**
     * Setters accept any value, including null. Counts may be set negative, since nothing checks
     * the range.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setCreativeReviewId(String creativeReviewId) {
        this.creativeReviewId = creativeReviewId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExposeNum(Integer exposeNum) {
        this.exposeNum = exposeNum;
    }

    public void setClickNum(Integer clickNum) {
        this.clickNum = clickNum;
    }

    public void setClickRate(String clickRate) {
        this.clickRate = clickRate;
    }

    public void setIsOpen(Integer isOpen) {
        this.isOpen = isOpen;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setDspId(String dspId) {
        this.dspId = dspId;
    }

    public void setDspPosid(String dspPosid) {
        this.dspPosid = dspPosid;
    }

    public void setDspAppid(String dspAppid) {
        this.dspAppid = dspAppid;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CreativeReviewPosRelateVO)) return false;
        CreativeReviewPosRelateVO other = (CreativeReviewPosRelateVO) o;
        // Asking the other object's canEqual keeps equality symmetric against subclasses that
        // narrow it.
        if (!other.canEqual((Object) this)) return false;
        Object this$id = this.getId();
        Object other$id = other.getId();
        // The boxed fields are compared first, then the strings. A null matches only a null, and
        // the first differing field ends the check with false.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        Object this$exposeNum = this.getExposeNum();
        Object other$exposeNum = other.getExposeNum();
        if (this$exposeNum == null ? other$exposeNum != null : !this$exposeNum.equals(other$exposeNum)) return false;
        Object this$clickNum = this.getClickNum();
        Object other$clickNum = other.getClickNum();
        if (this$clickNum == null ? other$clickNum != null : !this$clickNum.equals(other$clickNum)) return false;
        Object this$isOpen = this.getIsOpen();
        Object other$isOpen = other.getIsOpen();
        if (this$isOpen == null ? other$isOpen != null : !this$isOpen.equals(other$isOpen)) return false;
        Object this$creativeReviewId = this.getCreativeReviewId();
        Object other$creativeReviewId = other.getCreativeReviewId();
        if (this$creativeReviewId == null ? other$creativeReviewId != null : !this$creativeReviewId.equals(other$creativeReviewId))
            return false;
        Object this$name = this.getName();
        Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        Object this$clickRate = this.getClickRate();
        Object other$clickRate = other.getClickRate();
        // clickRate is compared with String.equals, so a difference in case or formatting alone
        // makes two rows unequal.
        if (this$clickRate == null ? other$clickRate != null : !this$clickRate.equals(other$clickRate)) return false;
        Object this$url = this.getUrl();
        Object other$url = other.getUrl();
        if (this$url == null ? other$url != null : !this$url.equals(other$url)) return false;
        Object this$positionId = this.getPositionId();
        Object other$positionId = other.getPositionId();
        if (this$positionId == null ? other$positionId != null : !this$positionId.equals(other$positionId))
            return false;
        Object this$dspId = this.getDspId();
        Object other$dspId = other.getDspId();
        if (this$dspId == null ? other$dspId != null : !this$dspId.equals(other$dspId)) return false;
        Object this$dspPosid = this.getDspPosid();
        Object other$dspPosid = other.getDspPosid();
        if (this$dspPosid == null ? other$dspPosid != null : !this$dspPosid.equals(other$dspPosid)) return false;
        Object this$dspAppid = this.getDspAppid();
        Object other$dspAppid = other.getDspAppid();
        if (this$dspAppid == null ? other$dspAppid != null : !this$dspAppid.equals(other$dspAppid)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof CreativeReviewPosRelateVO;
    }

    @Override
    public int hashCode() {
        // Fields are combined in the order equals uses, as result * 59 + hash, with 43 for null.
        // Example with only id = 1L and exposeNum = 10 set: 1 * 59 + 1 = 60, then 60 * 59 + 10 =
        // 3550. Each later null field adds 43 after the next multiply, and overflow wraps without
        // error.
        final int PRIME = 59;
        int result = 1;
        Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $exposeNum = this.getExposeNum();
        result = result * PRIME + ($exposeNum == null ? 43 : $exposeNum.hashCode());
        Object $clickNum = this.getClickNum();
        result = result * PRIME + ($clickNum == null ? 43 : $clickNum.hashCode());
        Object $isOpen = this.getIsOpen();
        result = result * PRIME + ($isOpen == null ? 43 : $isOpen.hashCode());
        Object $creativeReviewId = this.getCreativeReviewId();
        result = result * PRIME + ($creativeReviewId == null ? 43 : $creativeReviewId.hashCode());
        Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        Object $clickRate = this.getClickRate();
        result = result * PRIME + ($clickRate == null ? 43 : $clickRate.hashCode());
        Object $url = this.getUrl();
        result = result * PRIME + ($url == null ? 43 : $url.hashCode());
        Object $positionId = this.getPositionId();
        result = result * PRIME + ($positionId == null ? 43 : $positionId.hashCode());
        Object $dspId = this.getDspId();
        result = result * PRIME + ($dspId == null ? 43 : $dspId.hashCode());
        Object $dspPosid = this.getDspPosid();
        result = result * PRIME + ($dspPosid == null ? 43 : $dspPosid.hashCode());
        Object $dspAppid = this.getDspAppid();
        result = result * PRIME + ($dspAppid == null ? 43 : $dspAppid.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields appear as the text "null", so a partly filled object still prints without
        // error.
        return "CreativeReviewPosRelateVO(id=" + this.getId() + ", creativeReviewId=" + this.getCreativeReviewId() + ", name=" + this.getName() + ", exposeNum=" + this.getExposeNum() + ", clickNum=" + this.getClickNum() + ", clickRate=" + this.getClickRate() + ", isOpen=" + this.getIsOpen() + ", url=" + this.getUrl() + ", positionId=" + this.getPositionId() + ", dspId=" + this.getDspId() + ", dspPosid=" + this.getDspPosid() + ", dspAppid=" + this.getDspAppid() + ")";
    }
}
