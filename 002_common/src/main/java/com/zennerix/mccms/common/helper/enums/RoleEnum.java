/*
 * Lists the ACL role codes this application checks. Each role has the string code stored in a
 * user's role list and a display label.
 */
package com.zennerix.mccms.common.helper.enums;

/**
 * ACL 角色
 */
public enum RoleEnum {
    MJ("mj", "媒介"),
    MJLEADER("mj_leader", "媒介主管"),
    BD("bd", "商务"),
    BDLEADER("bd_leader", "商务主管"),
    AE("ae", "AE"),
    AELEADER("ae_leader", "AE主管"),
    SALE("sale", "销售"),
    SALELEADER("sale_leader", "销售主管"),
    CMS_UI("cms_ui", "设计"),
    RISK_CONTROL("risk_control", "风控"),
    PING_TAI_YUN_YING_LEADER("ping_tai_yun_ying_leader", "平台运营主管"),
    SHANG_YE_HUA_HUO_DONG_LEADER("shang_ye_hua_huo_dong_leader", "商业化活动主管"),
    SHANG_YE_HUA_HUO_DONG_YUN_YING("shang_ye_hua_huo_dong_yun_ying", "商业化活动运营"),
    SHANG_YE_HUA_YUN_YING_JING_LI("shang_ye_hua_yun_ying_jing_li", "商业化运营经理"),
    SHANG_YE_HUA_YUN_YING_ZHUAN_YUAN("shang_ye_hua_yun_ying_zhuan_yuan", "商业化运营专员");

    /**
     * Matched by exact string against UserVo.getRoleCodes(), as in UserRoleUtil.isMj and the
     * risk_control checks in the service classes. Changing a code breaks those checks unless the
     * ACL roles change to match.
     */
    private final String code;

    private final String desc;

    RoleEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
