/*
 * Groups fixed values as nested holders: separator characters, profile names, a dictionary code,
 * 0/1 and 0/1/2 status codes, per-environment developer ids, and an enum naming how a position's
 * income was changed.
 */
package com.zennerix.mccms.common.helper.constant;

import com.google.common.collect.Sets;

import java.util.Set;

public interface CommonConstant{

    class BaseCharacter {

        public static final String BAR = "-";

        public static final String COMMA = ",";

        public static final String SPOT = ".";

        public static final String QUESTION_MARK = "?";

        public static final String ASTERISK = "*";

        public static final String PERCENT = "%";
    }

    class Environment {

        public static final String PROFILES_DEV = "dev";

        public static final String PROFILES_TEST = "test";
    }

	class SysDict {

	    /**
         * 创意标签
         */
        public static final String CREATIVE_TAG = "creative_tag";
    }

    /**
     * These flags, like the other status holders, are boxed Integer constants, so compare them
     * with equals; == only matches when both sides come from the same Integer cache.
     */
    final class DeletedFlag{
        public static final Integer DELETED_YES = 1;// 以删除
        public static final Integer DELETED_NO = 0;// 没被删除
    }

    final class ClosedFlag{
        public static final Integer CLOSED_YES = 1;// 以关闭
        public static final Integer CLOSED_NO = 0;// 没关闭
    }

    /**
     * Reads like ClosedFlag but with the opposite sense: here 1 means enabled and 0 disabled, so
     * the two are not interchangeable.
     */
    final class StatusFlag{
        public static final Integer OPEN = 1;// 开启，生效
        public static final Integer CLOSE = 0;// 关闭，失效
    }

    final class DisplayFlag {
        public static final Integer SHOW = 1;
        public static final Integer HIDE = 0;
    }

    final class AuditStatus {
        public static final Integer WAIT = 0;
        public static final Integer PASS = 1;
        public static final Integer REFUSE = 2;
    }

    final class EffectStatus {
        public static final Integer NO = 0;// 不生效
        public static final Integer YES = 1;// 生效
    }

    /**
     * Each id comes in a test and a production version; the caller picks which one applies to the
     * running profile.
     */
    final class Dcloud {
        public static final Long TEST_BXM_DEVELOPER_ID = 4870L;
        public static final Long PRO_BXM_DEVELOPER_ID = 2269L;
    }

    /**
     * Each mode carries a display description that is set once in the constructor and read through
     * getDesc.
     */
    enum PositionIncomeModifyMode {
        MANUAL("手动修改"),
        SYNC("同步修改");
        private String desc;

        PositionIncomeModifyMode(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * These are id sets, not single ids, so callers check membership with contains.
     * Sets.newHashSet gives a mutable HashSet, and the final field does not freeze its contents.
     */
    final class DeveloperPanguBackupIncomeShow {
        public static final Set<Long> TEST_BXM_DEVELOPER_ID = Sets.newHashSet(2779L);
        public static final Set<Long> PRO_BXM_DEVELOPER_ID = Sets.newHashSet(1059L);
    }

}
