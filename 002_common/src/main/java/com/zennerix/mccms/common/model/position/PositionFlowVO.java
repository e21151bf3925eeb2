/*
 * Holds the display data of one ad position, with its app, developer, monetization and docking
 * settings, as a mutable value object built on BaseEntity. Every setter stores its argument
 * unchanged and returns the same instance, so a caller can fill an object in one chained
 * expression. equals and hashCode first defer to BaseEntity and then compare or hash the same
 * seventeen fields, so as long as BaseEntity's own pair is consistent, equal objects get equal
 * hashes. toString prints those seventeen fields but none of BaseEntity's state, so two printouts
 * can match while equals still returns false.
 */
package com.zennerix.mccms.common.model.position;

import com.zennerix.mccms.common.model.BaseEntity;

/**
 * Inherits BaseEntity; because equals and hashCode call the superclass versions, any state
 * BaseEntity compares also decides equality here.
 */
public class PositionFlowVO extends BaseEntity {
	/**
	 * Version stamp that Java serialization compares between writer and reader when this type is
	 * serializable; changing it makes instances written under the old value unreadable.
	 */
	private static final long serialVersionUID = 1L;
    /**
     * id
     */
    private Long id;
    /**
     * 广告位id
     */
    private String positionId;
    /**
     * 广告位名称
     */
    private String positionName;
    /**
     * app名称
     */
    private String appName;
    /**
     * 变现模式
     */
    private Integer monetizedType;
    /**
     * 对接方式
     */
    private Integer dockingMethodType;
    /**
     * 广告位形式
     */
    private Integer positionType;
    /**
     * 推广广告位主场景
     */
    private Integer positionScene;
    /**
     * 广告位尺寸
     */
    private String positionSize;
    /**
     * 开发者类型
     */
    private Integer developerType;
    /**
     * 强制返量对应的墨迹ID
     */
    private String mjName;


    /**
     * 关闭标识
     */
    private Integer closedFlag;

    /**
     * app应用入口  互动流广告位ID
     */
    private String appEntranceInteractPositionId;

    /**
     * app应用入口   插屏视频广告位ID
     */
    private String appEntranceInspreVideoPositionId;

    /**
     * 广告位dsp优化状态
     */
    private Integer positionDspOptimizationStatus;

    /**
     * 广告位下对应的appIdLongSt集合(多个以逗号隔开)如信息流（001楼下模块）
     */
    private String appIdLongSt;

    /**
     * 开发者名称
     */
    private String developerName;

    /**
     * Each getter returns the stored field as it is, with no default: an unset field reads as
     * null, and the Integer-typed codes such as monetizedType need a null check before unboxing to
     * int.
     */
    public Long getId() {
        return id;
    }

    /**
     * positionId is a String identifier separate from the Long id; both take part in equals, so
     * two objects with the same positionId but different id are unequal.
     */
    public String getPositionId() {
        return positionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getAppName() {
        return appName;
    }

    public Integer getMonetizedType() {
        return monetizedType;
    }

    public Integer getDockingMethodType() {
        return dockingMethodType;
    }

    public Integer getPositionType() {
        return positionType;
    }

    public Integer getPositionScene() {
        return positionScene;
    }

    public String getPositionSize() {
        return positionSize;
    }

    public Integer getDeveloperType() {
        return developerType;
    }

    public String getMjName() {
        return mjName;
    }

    /**
     * closedFlag is an Integer code here with no range check, while PositionStatusSwitchDTO
     * carries its closedFlag as a Boolean.
     */
    public Integer getClosedFlag() {
        return closedFlag;
    }

    public String getAppEntranceInteractPositionId() {
        return appEntranceInteractPositionId;
    }

    public String getAppEntranceInspreVideoPositionId() {
        return appEntranceInspreVideoPositionId;
    }

    public Integer getPositionDspOptimizationStatus() {
        return positionDspOptimizationStatus;
    }

    /**
     * Returns the raw string; the field's note says several IDs are joined by commas, but no
     * splitting or trimming happens here, so any parsing is left to the caller.
     */
    public String getAppIdLongSt() {
        return appIdLongSt;
    }

    public String getDeveloperName() {
        return developerName;
    }

    /**
     * Setters return this instead of void, so calls chain, e.g. new
     * PositionFlowVO().setId(1L).setPositionId("p1"). Nothing is validated: null and any integer
     * are accepted. The standard java.beans Introspector does not recognise non-void setters as
     * property writers, so tools relying on it see these properties as read-only.
     */
    public PositionFlowVO setId(Long id) {
        this.id = id;
        return this;
    }

    public PositionFlowVO setPositionId(String positionId) {
        this.positionId = positionId;
        return this;
    }

    public PositionFlowVO setPositionName(String positionName) {
        this.positionName = positionName;
        return this;
    }

    public PositionFlowVO setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public PositionFlowVO setMonetizedType(Integer monetizedType) {
        this.monetizedType = monetizedType;
        return this;
    }

    public PositionFlowVO setDockingMethodType(Integer dockingMethodType) {
        this.dockingMethodType = dockingMethodType;
        return this;
    }

    public PositionFlowVO setPositionType(Integer positionType) {
        this.positionType = positionType;
        return this;
    }

    public PositionFlowVO setPositionScene(Integer positionScene) {
        this.positionScene = positionScene;
        return this;
    }

    public PositionFlowVO setPositionSize(String positionSize) {
        this.positionSize = positionSize;
        return this;
    }

    public PositionFlowVO setDeveloperType(Integer developerType) {
        this.developerType = developerType;
        return this;
    }

    public PositionFlowVO setMjName(String mjName) {
        this.mjName = mjName;
        return this;
    }

    /**
     * Any Integer or null is stored; no mapping to an open or closed state is applied here.
     */
    public PositionFlowVO setClosedFlag(Integer closedFlag) {
        this.closedFlag = closedFlag;
        return this;
    }

    /**
     * Stores the linked entry position ID as given; nothing checks that it names an existing
     * position or differs from positionId.
     */
    public PositionFlowVO setAppEntranceInteractPositionId(String appEntranceInteractPositionId) {
        this.appEntranceInteractPositionId = appEntranceInteractPositionId;
        return this;
    }

    public PositionFlowVO setAppEntranceInspreVideoPositionId(String appEntranceInspreVideoPositionId) {
        this.appEntranceInspreVideoPositionId = appEntranceInspreVideoPositionId;
        return this;
    }

    public PositionFlowVO setPositionDspOptimizationStatus(Integer positionDspOptimizationStatus) {
        this.positionDspOptimizationStatus = positionDspOptimizationStatus;
        return this;
    }

    /**
     * Takes the whole comma-joined list as one string; neither duplicates nor empty entries are
     * removed.
     */
    public PositionFlowVO setAppIdLongSt(String appIdLongSt) {
        this.appIdLongSt = appIdLongSt;
        return this;
    }

    public PositionFlowVO setDeveloperName(String developerName) {
        this.developerName = developerName;
        return this;
    }

    /**
     * Builds the text through the getters in declaration order; null fields print as the word
     * null, and BaseEntity's fields are left out, so this output alone cannot show why two objects
     * are unequal.
     */
    public String toString() {
        return "PositionFlowVO(id=" + this.getId() + ", positionId=" + this.getPositionId() + ", positionName=" + this.getPositionName() + ", appName=" + this.getAppName() + ", monetizedType=" + this.getMonetizedType() + ", dockingMethodType=" + this.getDockingMethodType() + ", positionType=" + this.getPositionType() + ", positionScene=" + this.getPositionScene() + ", positionSize=" + this.getPositionSize() + ", developerType=" + this.getDeveloperType() + ", mjName=" + this.getMjName() + ", closedFlag=" + this.getClosedFlag() + ", appEntranceInteractPositionId=" + this.getAppEntranceInteractPositionId() + ", appEntranceInspreVideoPositionId=" + this.getAppEntranceInspreVideoPositionId() + ", positionDspOptimizationStatus=" + this.getPositionDspOptimizationStatus() + ", appIdLongSt=" + this.getAppIdLongSt() + ", developerName=" + this.getDeveloperName() + ")";
    }

    /**
     * Checks in a fixed order: same reference, then type, then canEqual on the other side, then
     * BaseEntity, then each field, returning false at the first mismatch.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false without reaching any getter.
        if (!(o instanceof PositionFlowVO)) {
            return false;
        }
        final PositionFlowVO other = (PositionFlowVO) o;
        // Asking the other object, not this one, keeps equality symmetric: a subclass that narrows
        // canEqual refuses a plain PositionFlowVO from either side.
        if (!other.canEqual((Object) this)) {
            return false;
        }
        // Runs before any field check, so if BaseEntity reports a difference the local fields are
        // never compared.
        if (!super.equals(o)) {
            return false;
        }
        // Null-safe comparison used for every field: two nulls count as equal, one null against a
        // value is unequal. Example: this id null and other id 5L returns false here; both 5L
        // continue.
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null) {
            if (other$id != null) {
                return false;
            }
        } else if (!this$id.equals(other$id)) {
            return false;
        }
        // The wrapper-typed fields are compared before the String fields; this order only changes
        // which mismatch exits first, not the result.
        final Object this$monetizedType = this.getMonetizedType();
        final Object other$monetizedType = other.getMonetizedType();
        if (this$monetizedType == null) {
            if (other$monetizedType != null) {
                return false;
            }
        } else if (!this$monetizedType.equals(other$monetizedType)) {
            return false;
        }
        final Object this$dockingMethodType = this.getDockingMethodType();
        final Object other$dockingMethodType = other.getDockingMethodType();
        if (this$dockingMethodType == null) {
            if (other$dockingMethodType != null) {
                return false;
            }
        } else if (!this$dockingMethodType.equals(other$dockingMethodType)) {
            return false;
        }
        final Object this$positionType = this.getPositionType();
        final Object other$positionType = other.getPositionType();
        if (this$positionType == null) {
            if (other$positionType != null) {
                return false;
            }
        } else if (!this$positionType.equals(other$positionType)) {
            return false;
        }
        final Object this$positionScene = this.getPositionScene();
        final Object other$positionScene = other.getPositionScene();
        if (this$positionScene == null) {
            if (other$positionScene != null) {
                return false;
            }
        } else if (!this$positionScene.equals(other$positionScene)) {
            return false;
        }
        final Object this$developerType = this.getDeveloperType();
        final Object other$developerType = other.getDeveloperType();
        if (this$developerType == null) {
            if (other$developerType != null) {
                return false;
            }
        } else if (!this$developerType.equals(other$developerType)) {
            return false;
        }
        final Object this$closedFlag = this.getClosedFlag();
        final Object other$closedFlag = other.getClosedFlag();
        if (this$closedFlag == null) {
            if (other$closedFlag != null) {
                return false;
            }
        } else if (!this$closedFlag.equals(other$closedFlag)) {
            return false;
        }
        final Object this$positionDspOptimizationStatus = this.getPositionDspOptimizationStatus();
        final Object other$positionDspOptimizationStatus = other.getPositionDspOptimizationStatus();
        if (this$positionDspOptimizationStatus == null) {
            if (other$positionDspOptimizationStatus != null) {
                return false;
            }
        } else if (!this$positionDspOptimizationStatus.equals(other$positionDspOptimizationStatus)) {
            return false;
        }
        // String fields use String.equals, so the match is exact and case-sensitive: "P1" and "p1"
        // differ, and so do "a,b" and "a, b" in appIdLongSt.
        final Object this$positionId = this.getPositionId();
        final Object other$positionId = other.getPositionId();
        if (this$positionId == null) {
            if (other$positionId != null) {
                return false;
            }
        } else if (!this$positionId.equals(other$positionId)) {
            return false;
        }
        final Object this$positionName = this.getPositionName();
        final Object other$positionName = other.getPositionName();
        if (this$positionName == null) {
            if (other$positionName != null) {
                return false;
            }
        } else if (!this$positionName.equals(other$positionName)) {
            return false;
        }
        final Object this$appName = this.getAppName();
        final Object other$appName = other.getAppName();
        if (this$appName == null) {
            if (other$appName != null) {
                return false;
            }
        } else if (!this$appName.equals(other$appName)) {
            return false;
        }
        final Object this$positionSize = this.getPositionSize();
        final Object other$positionSize = other.getPositionSize();
        if (this$positionSize == null) {
            if (other$positionSize != null) {
                return false;
            }
        } else if (!this$positionSize.equals(other$positionSize)) {
            return false;
        }
        final Object this$mjName = this.getMjName();
        final Object other$mjName = other.getMjName();
        if (this$mjName == null) {
            if (other$mjName != null) {
                return false;
            }
        } else if (!this$mjName.equals(other$mjName)) {
            return false;
        }
        final Object this$appEntranceInteractPositionId = this.getAppEntranceInteractPositionId();
        final Object other$appEntranceInteractPositionId = other.getAppEntranceInteractPositionId();
        if (this$appEntranceInteractPositionId == null) {
            if (other$appEntranceInteractPositionId != null) {
                return false;
            }
        } else if (!this$appEntranceInteractPositionId.equals(other$appEntranceInteractPositionId)) {
            return false;
        }
        final Object this$appEntranceInspreVideoPositionId = this.getAppEntranceInspreVideoPositionId();
        final Object other$appEntranceInspreVideoPositionId = other.getAppEntranceInspreVideoPositionId();
        if (this$appEntranceInspreVideoPositionId == null) {
            if (other$appEntranceInspreVideoPositionId != null) {
                return false;
            }
        } else if (!this$appEntranceInspreVideoPositionId.equals(other$appEntranceInspreVideoPositionId)) {
            return false;
        }
        final Object this$appIdLongSt = this.getAppIdLongSt();
        final Object other$appIdLongSt = other.getAppIdLongSt();
        if (this$appIdLongSt == null) {
            if (other$appIdLongSt != null) {
                return false;
            }
        } else if (!this$appIdLongSt.equals(other$appIdLongSt)) {
            return false;
        }
        final Object this$developerName = this.getDeveloperName();
        final Object other$developerName = other.getDeveloperName();
        if (this$developerName == null) {
            if (other$developerName != null) {
                return false;
            }
        } else if (!this$developerName.equals(other$developerName)) {
            return false;
        }
        // Reached only when BaseEntity and all seventeen fields agree.
        return true;
    }

    /**
     * Hook that equals calls on the other object; it accepts any PositionFlowVO, including
     * subclasses unless they override it.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof PositionFlowVO;
    }

    /**
     * Folds BaseEntity's hash and the same seventeen fields as equals into one int: each step
     * multiplies by 59 and adds the field's hash, or 43 for null. Example with a starting hash of
     * 0, id 1L and monetizedType null: 0*59+1 = 1, then 1*59+43 = 102. Overflow wraps around
     * silently. Since every field is mutable, changing one after storing the object in a HashSet
     * or as a HashMap key leaves it in the old bucket, where lookups miss it.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode();
        final Object $id = this.getId();
        // Long.hashCode mixes both halves of the 64-bit id as (int)(value ^ (value >>> 32)), so 1L
        // contributes 1.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $monetizedType = this.getMonetizedType();
        // Integer.hashCode is the value itself, so a monetizedType of 2 adds 2 at this step.
        result = result * PRIME + ($monetizedType == null ? 43 : $monetizedType.hashCode());
        final Object $dockingMethodType = this.getDockingMethodType();
        result = result * PRIME + ($dockingMethodType == null ? 43 : $dockingMethodType.hashCode());
        final Object $positionType = this.getPositionType();
        result = result * PRIME + ($positionType == null ? 43 : $positionType.hashCode());
        final Object $positionScene = this.getPositionScene();
        result = result * PRIME + ($positionScene == null ? 43 : $positionScene.hashCode());
        final Object $developerType = this.getDeveloperType();
        result = result * PRIME + ($developerType == null ? 43 : $developerType.hashCode());
        final Object $closedFlag = this.getClosedFlag();
        result = result * PRIME + ($closedFlag == null ? 43 : $closedFlag.hashCode());
        final Object $positionDspOptimizationStatus = this.getPositionDspOptimizationStatus();
        result = result * PRIME + ($positionDspOptimizationStatus == null ? 43 : $positionDspOptimizationStatus.hashCode());
        final Object $positionId = this.getPositionId();
        // String hashes depend on every character, so a one-letter change in positionId usually
        // moves the final result.
        result = result * PRIME + ($positionId == null ? 43 : $positionId.hashCode());
        final Object $positionName = this.getPositionName();
        result = result * PRIME + ($positionName == null ? 43 : $positionName.hashCode());
        final Object $appName = this.getAppName();
        result = result * PRIME + ($appName == null ? 43 : $appName.hashCode());
        final Object $positionSize = this.getPositionSize();
        result = result * PRIME + ($positionSize == null ? 43 : $positionSize.hashCode());
        final Object $mjName = this.getMjName();
        result = result * PRIME + ($mjName == null ? 43 : $mjName.hashCode());
        final Object $appEntranceInteractPositionId = this.getAppEntranceInteractPositionId();
        result = result * PRIME + ($appEntranceInteractPositionId == null ? 43 : $appEntranceInteractPositionId.hashCode());
        final Object $appEntranceInspreVideoPositionId = this.getAppEntranceInspreVideoPositionId();
        result = result * PRIME + ($appEntranceInspreVideoPositionId == null ? 43 : $appEntranceInspreVideoPositionId.hashCode());
        final Object $appIdLongSt = this.getAppIdLongSt();
        result = result * PRIME + ($appIdLongSt == null ? 43 : $appIdLongSt.hashCode());
        final Object $developerName = this.getDeveloperName();
        result = result * PRIME + ($developerName == null ? 43 : $developerName.hashCode());
        return result;
    }
}
