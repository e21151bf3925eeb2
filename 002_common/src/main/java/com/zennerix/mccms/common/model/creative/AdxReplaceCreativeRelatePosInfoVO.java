/*
 * Carries one position row found for a creative: the position's id and name, the DSP's id and
 * name, and the advertiser's id and name. Plain accessors set and read the six fields. equals and
 * hashCode cover all six without failing on nulls, so rows with identical values collapse to one
 * in a HashSet. toString lists the fields in declaration order.
 */
package com.zennerix.mccms.common.model.creative;

import java.io.Serializable;

/**
 * 根据创意id查询位置列表信息
 */
public class AdxReplaceCreativeRelatePosInfoVO implements Serializable {
    private String positionId;
    private String positionName;
    /**
     * The DSP id is an Integer here, while the other creative VOs in this package hold it as a
     * String, so matching across them needs a conversion.
     */
    private Integer dspId;
    private String dspName;
    private String advertId;
    private String advertName;

    /**
     * Getters return the fields unchanged. A null means the value was never set.
     */
    public String getPositionId() {
        return positionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public Integer getDspId() {
        return dspId;
    }

    public String getDspName() {
        return dspName;
    }

    public String getAdvertId() {
        return advertId;
    }

    public String getAdvertName() {
        return advertName;
    }

    /**
     * There is no validation: empty strings and nulls are stored as given, and equals treats an
     * empty string as different from null.
     */
    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setDspId(Integer dspId) {
        this.dspId = dspId;
    }

    public void setDspName(String dspName) {
        this.dspName = dspName;
    }

    public void setAdvertId(String advertId) {
        this.advertId = advertId;
    }

    public void setAdvertName(String advertName) {
        this.advertName = advertName;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AdxReplaceCreativeRelatePosInfoVO)) return false;
        AdxReplaceCreativeRelatePosInfoVO other = (AdxReplaceCreativeRelatePosInfoVO) o;
        // The reverse canEqual check keeps equality symmetric if a subclass narrows the accepted
        // type.
        if (!other.canEqual((Object) this)) return false;
        Object this$dspId = this.getDspId();
        Object other$dspId = other.getDspId();
        // dspId is checked first, before the strings. Any one differing field, including a null
        // against a value, makes the result false.
        if (this$dspId == null ? other$dspId != null : !this$dspId.equals(other$dspId)) return false;
        Object this$positionId = this.getPositionId();
        Object other$positionId = other.getPositionId();
        if (this$positionId == null ? other$positionId != null : !this$positionId.equals(other$positionId))
            return false;
        Object this$positionName = this.getPositionName();
        Object other$positionName = other.getPositionName();
        if (this$positionName == null ? other$positionName != null : !this$positionName.equals(other$positionName))
            return false;
        Object this$dspName = this.getDspName();
        Object other$dspName = other.getDspName();
        if (this$dspName == null ? other$dspName != null : !this$dspName.equals(other$dspName)) return false;
        Object this$advertId = this.getAdvertId();
        Object other$advertId = other.getAdvertId();
        if (this$advertId == null ? other$advertId != null : !this$advertId.equals(other$advertId)) return false;
        Object this$advertName = this.getAdvertName();
        Object other$advertName = other.getAdvertName();
        if (this$advertName == null ? other$advertName != null : !this$advertName.equals(other$advertName))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof AdxReplaceCreativeRelatePosInfoVO;
    }

    @Override
    public int hashCode() {
        // Fields are combined in the same order equals uses, each step being result * 59 + the
        // field's hash, with 43 for null. With every field null, 1 becomes 102, then 6061, and so
        // on through all six fields.
        final int PRIME = 59;
        int result = 1;
        Object $dspId = this.getDspId();
        result = result * PRIME + ($dspId == null ? 43 : $dspId.hashCode());
        Object $positionId = this.getPositionId();
        result = result * PRIME + ($positionId == null ? 43 : $positionId.hashCode());
        Object $positionName = this.getPositionName();
        result = result * PRIME + ($positionName == null ? 43 : $positionName.hashCode());
        Object $dspName = this.getDspName();
        result = result * PRIME + ($dspName == null ? 43 : $dspName.hashCode());
        Object $advertId = this.getAdvertId();
        result = result * PRIME + ($advertId == null ? 43 : $advertId.hashCode());
        Object $advertName = this.getAdvertName();
        result = result * PRIME + ($advertName == null ? 43 : $advertName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // positionId is printed first even though hashing starts with dspId, because the order
        // here is declaration order.
        return "AdxReplaceCreativeRelatePosInfoVO(positionId=" + this.getPositionId() + ", positionName=" + this.getPositionName() + ", dspId=" + this.getDspId() + ", dspName=" + this.getDspName() + ", advertId=" + this.getAdvertId() + ", advertName=" + this.getAdvertName() + ")";
    }
}
