package com.drarotix.tqlhl.ui.activity

/**
 * Each code equals its constant's name; gotoProtocolText receives the constant.
 */
enum class ProtocolEnum(val code: String) {
    pp("pp"),       //隐私政策
    ua("ua"),       //用户协议
    sdk("sdk"),     //sdk协议
    collectInfo("collectInfo"),     //个人信息收集清单
    pay_protocol("pay_protocol"),//充值协议
    permissions("permissions"),//权限说明
}
