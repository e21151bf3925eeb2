/*
 * Extends the general creative info object with a video's duration and bit rate. The overridden
 * equals, canEqual, hashCode and toString look only at these two fields. One constructor sets both
 * fields and the other leaves both null.
 */
package com.zennerix.mccms.common.model.creative;

import java.io.Serializable;

/**
 * 创意数据信息VO对象视频信息类
 */
public class AdxVideoCreativeInfoVO extends AdxGeneralCreativeInfoVO implements Serializable {
    //时间
    private Integer time;
    //码率
    private Integer codeRate;

    public Integer getTime() {
        return time;
    }

    public Integer getCodeRate() {
        return codeRate;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public void setCodeRate(Integer codeRate) {
        this.codeRate = codeRate;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AdxVideoCreativeInfoVO)) return false;
        AdxVideoCreativeInfoVO other = (AdxVideoCreativeInfoVO) o;
        // Checking the other object's canEqual keeps the result symmetric when a subclass narrows
        // it further.
        if (!other.canEqual((Object) this)) return false;
        Object this$time = this.getTime();
        Object other$time = other.getTime();
        if (this$time == null ? other$time != null : !this$time.equals(other$time)) return false;
        Object this$codeRate = this.getCodeRate();
        Object other$codeRate = other.getCodeRate();
        if (this$codeRate == null ? other$codeRate != null : !this$codeRate.equals(other$codeRate)) return false;
        return true;
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof AdxVideoCreativeInfoVO;
    }

    @Override
    public int hashCode() {
        // Example with time = 15 and codeRate = null: 1 * 59 + 15 = 74, then 74 * 59 + 43 = 4409.
        final int PRIME = 59;
        int result = 1;
        Object $time = this.getTime();
        result = result * PRIME + ($time == null ? 43 : $time.hashCode());
        Object $codeRate = this.getCodeRate();
        result = result * PRIME + ($codeRate == null ? 43 : $codeRate.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "AdxVideoCreativeInfoVO(time=" + this.getTime() + ", codeRate=" + this.getCodeRate() + ")";
    }

    /**
     * Sets only this class's own fields. Inherited fields are left as the parent's no-arg
     * constructor leaves them.
     */
    public AdxVideoCreativeInfoVO(Integer time, Integer codeRate) {
        this.time = time;
        this.codeRate = codeRate;
    }

    public AdxVideoCreativeInfoVO() {
    }
}
