/*
 * Holds one creative's record linked to an ad position and a DSP slot: its ids, name, exposure and
 * click counts, an open flag, a type code, and nested icon, image and video info objects. The
 * accessors read and write the fields directly with no checks, so any field may be null. equals,
 * canEqual and hashCode compare and hash all fourteen fields without failing on nulls, so
 * instances built from the same values behave as the same key in a map or set. toString prints
 * every field and uses the nested objects' own toString for them.
 */
package com.zennerix.mccms.common.model.creative;

import java.io.Serializable;

/**
 * 创意数据信息VO对象
 */
public class AdxReplaceCreativePosRelateVO implements Serializable {
    private Long id;
    private Long creativeId;
    private String creativeName;
    /**
     * The counts are boxed Integers, so null means "not set", and equals and hashCode treat it as
     * different from zero.
     */
    private Integer exposeNum;
    private Integer clickNum;
    /**
     * This flag is a Boolean here, but CreativeReviewPosRelateVO has an Integer flag of the same
     * name, so code copying between the two must convert it.
     */
    private Boolean isOpen;
    private Integer type;
    /**
     * icon and image share the general info type, while video uses its subclass, which has its own
     * equals and hashCode.
     */
    private AdxGeneralCreativeInfoVO icon;
    private AdxGeneralCreativeInfoVO image;
    private AdxVideoCreativeInfoVO video;
    private String positionId;
    /**
     * The DSP id is text here, whereas AdxReplaceCreativeRelatePosInfoVO keeps it as an Integer.
     */
    private String dspId;
    private String dspPosid;
    private String dspAppid;

    /**
     * Getters return the stored reference itself. equals, hashCode and toString read fields
     * through these getters, so a subclass that overrides a getter changes their results too.
     */
    public Long getId() {
        return id;
    }

    public Long getCreativeId() {
        return creativeId;
    }

    public String getCreativeName() {
        return creativeName;
    }

    public Integer getExposeNum() {
        return exposeNum;
    }

    public Integer getClickNum() {
        return clickNum;
    }

    public Boolean getIsOpen() {
        return isOpen;
    }

    public Integer getType() {
        return type;
    }

    public AdxGeneralCreativeInfoVO getIcon() {
        return icon;
    }

    public AdxGeneralCreativeInfoVO getImage() {
        return image;
    }

    public AdxVideoCreativeInfoVO getVideo() {
        return video;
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
     * Setters assign without validation. A null is accepted and later counts as equal only to
     * another null.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setCreativeId(Long creativeId) {
        this.creativeId = creativeId;
    }

    public void setCreativeName(String creativeName) {
        this.creativeName = creativeName;
    }

    public void setExposeNum(Integer exposeNum) {
        this.exposeNum = exposeNum;
    }

    public void setClickNum(Integer clickNum) {
        this.clickNum = clickNum;
    }

    public void setIsOpen(Boolean isOpen) {
        this.isOpen = isOpen;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setIcon(AdxGeneralCreativeInfoVO icon) {
        this.icon = icon;
    }

    public void setImage(AdxGeneralCreativeInfoVO image) {
        this.image = image;
    }

    public void setVideo(AdxVideoCreativeInfoVO video) {
        this.video = video;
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
        // The same reference returns true at once, before any field is read.
        if (o == this) return true;
        if (!(o instanceof AdxReplaceCreativePosRelateVO)) return false;
        AdxReplaceCreativePosRelateVO other = (AdxReplaceCreativePosRelateVO) o;
        // Asking the other object's canEqual keeps equality symmetric: if a subclass overrides
        // canEqual to accept only its own type, both a.equals(b) and b.equals(a) are false.
        if (!other.canEqual((Object) this)) return false;
        Object this$id = this.getId();
        Object other$id = other.getId();
        // Each field test counts two nulls as equal and a null against a value as different, so no
        // test throws on a null field. The first mismatch returns false.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        Object this$creativeId = this.getCreativeId();
        Object other$creativeId = other.getCreativeId();
        if (this$creativeId == null ? other$creativeId != null : !this$creativeId.equals(other$creativeId))
            return false;
        Object this$exposeNum = this.getExposeNum();
        Object other$exposeNum = other.getExposeNum();
        if (this$exposeNum == null ? other$exposeNum != null : !this$exposeNum.equals(other$exposeNum)) return false;
        Object this$clickNum = this.getClickNum();
        Object other$clickNum = other.getClickNum();
        if (this$clickNum == null ? other$clickNum != null : !this$clickNum.equals(other$clickNum)) return false;
        Object this$isOpen = this.getIsOpen();
        Object other$isOpen = other.getIsOpen();
        if (this$isOpen == null ? other$isOpen != null : !this$isOpen.equals(other$isOpen)) return false;
        Object this$type = this.getType();
        Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        Object this$creativeName = this.getCreativeName();
        Object other$creativeName = other.getCreativeName();
        if (this$creativeName == null ? other$creativeName != null : !this$creativeName.equals(other$creativeName))
            return false;
        Object this$icon = this.getIcon();
        Object other$icon = other.getIcon();
        // Nested objects are compared with their own equals, so this result depends on how
        // AdxGeneralCreativeInfoVO and AdxVideoCreativeInfoVO define equality.
        if (this$icon == null ? other$icon != null : !this$icon.equals(other$icon)) return false;
        Object this$image = this.getImage();
        Object other$image = other.getImage();
        if (this$image == null ? other$image != null : !this$image.equals(other$image)) return false;
        Object this$video = this.getVideo();
        Object other$video = other.getVideo();
        if (this$video == null ? other$video != null : !this$video.equals(other$video)) return false;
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

    /**
     * It is protected so a subclass can narrow which types it accepts. equals calls it on the
     * other side of the comparison.
     */
    protected boolean canEqual(Object other) {
        return other instanceof AdxReplaceCreativePosRelateVO;
    }

    @Override
    public int hashCode() {
        // Fields are folded in the same order equals checks them, as result = result * 59 +
        // fieldHash, with 43 used for a null field. Example with only id = 5L set: 1 * 59 + 5 =
        // 64, then 64 * 59 + 43 = 3819 for creativeId, and so on. The int arithmetic may overflow
        // and wrap, which does no harm to hashing.
        final int PRIME = 59;
        int result = 1;
        Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $creativeId = this.getCreativeId();
        result = result * PRIME + ($creativeId == null ? 43 : $creativeId.hashCode());
        Object $exposeNum = this.getExposeNum();
        result = result * PRIME + ($exposeNum == null ? 43 : $exposeNum.hashCode());
        Object $clickNum = this.getClickNum();
        result = result * PRIME + ($clickNum == null ? 43 : $clickNum.hashCode());
        Object $isOpen = this.getIsOpen();
        // A Boolean hashes to 1231 for true and 1237 for false, so flipping isOpen changes the
        // hash.
        result = result * PRIME + ($isOpen == null ? 43 : $isOpen.hashCode());
        Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        Object $creativeName = this.getCreativeName();
        result = result * PRIME + ($creativeName == null ? 43 : $creativeName.hashCode());
        Object $icon = this.getIcon();
        result = result * PRIME + ($icon == null ? 43 : $icon.hashCode());
        Object $image = this.getImage();
        result = result * PRIME + ($image == null ? 43 : $image.hashCode());
        Object $video = this.getVideo();
        result = result * PRIME + ($video == null ? 43 : $video.hashCode());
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
        // Null fields print as "null", and the nested info objects add their own toString text, so
        // the output grows with them.
        return "AdxReplaceCreativePosRelateVO(id=" + this.getId() + ", creativeId=" + this.getCreativeId() + ", creativeName=" + this.getCreativeName() + ", exposeNum=" + this.getExposeNum() + ", clickNum=" + this.getClickNum() + ", isOpen=" + this.getIsOpen() + ", type=" + this.getType() + ", icon=" + this.getIcon() + ", image=" + this.getImage() + ", video=" + this.getVideo() + ", positionId=" + this.getPositionId() + ", dspId=" + this.getDspId() + ", dspPosid=" + this.getDspPosid() + ", dspAppid=" + this.getDspAppid() + ")";
    }
}
